// Stand-in for React Native's NativeModule (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). A module is known to JS by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
