// Stand-in for React Native's WritableMap (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). A ReadableMap that native code fills in.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putInt(String key, int value);
}
