// Stand-in for React Native's ViewManager (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). The app provides no view managers, so it has no members.
package com.facebook.react.uimanager;

/**
 * Unlike React Native's generic ViewManager, this one has no type parameters and no abstract
 * methods.
 */
public abstract class ViewManager {
}
