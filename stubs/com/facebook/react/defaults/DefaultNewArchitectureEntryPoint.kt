// Stand-in for React Native's DefaultNewArchitectureEntryPoint (react-android cannot run on the JVM:
// it needs the Hermes/JNI native libraries). The new architecture (Fabric) is off.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
    /**
     * Always false here, with no load() to turn it on.
     */
    val fabricEnabled: Boolean = false
}
