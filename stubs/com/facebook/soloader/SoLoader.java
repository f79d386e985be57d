/*
 * Stand-in for com.facebook.soloader:soloader. The real package is served, but SoLoader.init fails on
 * the JVM (Robolectric gives the app no nativeLibraryDir, and there are no native libraries to load:
 * React Native's Hermes/JNI libraries can't run here).
 */
package com.facebook.soloader;

import android.content.Context;
import android.util.Log;

public class SoLoader {
  /**
   * This stub only logs; the real init prepares native-library loading.
   */
  public static void init(Context context, boolean nativeExopackage) {
    Log.i("SoLoader", "SoLoader stand-in: no native libraries to load");
  }
}
