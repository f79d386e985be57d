// Stand-in for React Native's ReactContextBaseJavaModule (react-android cannot run on the JVM: it needs
// the Hermes/JNI native libraries). Base of native modules that keep their ReactApplicationContext.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    /** Constants exported to JS; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public abstract String getName();
}
