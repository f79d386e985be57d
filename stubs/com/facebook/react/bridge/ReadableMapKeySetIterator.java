// Stand-in for React Native's ReadableMapKeySetIterator (react-android cannot run on the JVM: it needs
// the Hermes/JNI native libraries). Walks the keys of a ReadableMap.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
