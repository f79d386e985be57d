/*
 * Writes the settings straight into the tracker's field; until this runs, the tracker logs a null
 * SDK id.
 */
package sdk.core;

import settings.SdkSettings;

public abstract class ActivityLifecycleTrackerInjector {
  public static void injectSdkSettings(ActivityLifecycleTracker tracker, SdkSettings sdkSettings) {
    tracker.sdkSettings = sdkSettings;
  }
}
