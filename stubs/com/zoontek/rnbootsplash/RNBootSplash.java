// Stand-in for react-native-bootsplash's RNBootSplash (a React Native library; React Native cannot run
// on the JVM here). init only applies the boot-splash theme to the activity.
package com.zoontek.rnbootsplash;

import android.app.Activity;

public final class RNBootSplash {
    private RNBootSplash() {
    }

    /**
     * Nothing here keeps the splash shown until it is hidden, as the library does.
     */
    public static void init(Activity activity, int themeResId) {
        activity.setTheme(themeResId);
    }
}
