// Stand-in for React Native's ReadableMap (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). A map passed between JS and native code.
package com.facebook.react.bridge;

public interface ReadableMap {
    ReadableMapKeySetIterator keySetIterator();

    String getString(String name);
}
