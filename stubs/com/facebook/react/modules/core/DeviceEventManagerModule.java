// Stand-in for React Native's DeviceEventManagerModule (react-android cannot run on the JVM: it needs
// the Hermes/JNI native libraries). Only its RCTDeviceEventEmitter JS interface is used; get one from
// ReactApplicationContext.getJSModule (it writes each event to android.util.Log, tag "ReactNativeJS").
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /**
     * React Native's RCTDeviceEventEmitter extends JavaScriptModule; this one extends nothing.
     */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
