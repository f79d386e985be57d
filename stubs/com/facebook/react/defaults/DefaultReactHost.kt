// Stand-in for React Native's DefaultReactHost (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). Hands back a plain holder of its arguments; nothing is started.
package com.facebook.react.defaults

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

object DefaultReactHost {
    @JvmStatic
    fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
        Holder(context, reactNativeHost)

    private class Holder(val context: Context, val reactNativeHost: ReactNativeHost) : ReactHost
}
