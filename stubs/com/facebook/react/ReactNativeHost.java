// Stand-in for React Native's ReactNativeHost (react-android cannot run on the JVM: it needs the
// Hermes/JNI native libraries). Only holds the application and the app's settings; starts nothing.
package com.facebook.react;

import android.app.Application;
import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /** The app's packages (public here so a run or test can list them). */
    public abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    public abstract boolean getUseDeveloperSupport();
}
