/*
 * Holds a Context and the SDK settings in final fields; the constructor stores them and does no
 * other work.
 */
package analytics;

import android.content.Context;
import settings.SdkSettings;

/**
 * Analytics helpers. Nothing in the app calls it yet; the component builds it for TrackerService.
 */
public class AnalyticsHelper {
  private final Context context;
  private final SdkSettings sdkSettings;

  public AnalyticsHelper(Context context, SdkSettings sdkSettings) {
    this.context = context;
    this.sdkSettings = sdkSettings;
  }
}
