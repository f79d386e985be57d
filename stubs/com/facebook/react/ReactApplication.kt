// Stand-in for React Native's ReactApplication (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). Kotlin, because the app overrides both members as Kotlin properties.
package com.facebook.react

interface ReactApplication {
    val reactNativeHost: ReactNativeHost

    val reactHost: ReactHost
}
