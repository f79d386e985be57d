// Stand-in for React Native's ReactActivity (react-android cannot run on the JVM: its onCreate loads
// the Hermes/JNI native libraries). No JavaScript runs here; only the members the app calls exist.
package com.facebook.react;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;

public class ReactActivity extends FragmentActivity {
    private static final String TAG = "ReactNative";

    private ReactActivityDelegate delegate;

    /** The name of the JS component to show; subclasses override it. */
    protected String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = createReactActivityDelegate();
        Log.i(TAG, "The JS app \"" + delegate.getMainComponentName()
                + "\" would load here (stand-in: no JavaScript runs)");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Back always takes the default path here, while React Native's ReactActivity first offers
        // it to its delegate.
        invokeDefaultOnBackPressed();
    }

    /** What back does when JS does not handle it; by default the activity's own back handling. */
    @SuppressWarnings("deprecation")
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
