// Stand-in for React Native's ReactActivityDelegate (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). Only keeps the name of the JS component the activity would show.
package com.facebook.react;

public class ReactActivityDelegate {
    private final String mainComponentName;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        // The activity is dropped here; React Native's delegate keeps it.
        this.mainComponentName = mainComponentName;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }
}
