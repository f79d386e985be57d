// Stand-in for React Native's DefaultReactActivityDelegate (react-android cannot run on the JVM: it
// needs the Hermes/JNI native libraries). There is no renderer here, so fabricEnabled is ignored.
package com.facebook.react.defaults;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class DefaultReactActivityDelegate extends ReactActivityDelegate {
    public DefaultReactActivityDelegate(ReactActivity activity, String mainComponentName, boolean fabricEnabled) {
        super(activity, mainComponentName);
    }
}
