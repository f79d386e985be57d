// Stand-in for React Native's ReactApplicationContext (react-android cannot run on the JVM: it needs
// the Hermes/JNI native libraries). There is no JS runtime: events "sent to JS" through
// RCTDeviceEventEmitter are written to android.util.Log (tag "ReactNativeJS", priority INFO) as
// "emit <eventName> <data>", so a run or a test (Robolectric ShadowLog) can read them.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactApplicationContext extends ContextWrapper {
    private static final String JS_TAG = "ReactNativeJS";

    public ReactApplicationContext(Context base) {
        super(base);
    }

    /** Only RCTDeviceEventEmitter is available; any other JS module throws IllegalArgumentException. */
    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                    (eventName, data) -> Log.i(JS_TAG, "emit " + eventName + " " + data);
            return jsInterface.cast(emitter);
        }
        throw new IllegalArgumentException("No JS module " + jsInterface.getName() + " in this stand-in");
    }
}
