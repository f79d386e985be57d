// Stand-in for React Native's DefaultReactNativeHost (react-android cannot run on the JVM: it needs
// the Hermes/JNI native libraries). Kotlin, because the app overrides its flags as Kotlin properties.
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactNativeHost

/**
 * Unlike React Native's class, no ReactNativeHost method is overridden, so these two flags affect
 * nothing here.
 */
abstract class DefaultReactNativeHost protected constructor(application: Application) :
    ReactNativeHost(application) {

    open val isNewArchEnabled: Boolean
        get() = false

    open val isHermesEnabled: Boolean
        get() = true
}
