// Stand-in for React Native's ReactHost (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). The app only passes it around, so it has no members.
package com.facebook.react;

public interface ReactHost {
}
