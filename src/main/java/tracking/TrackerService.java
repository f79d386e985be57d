/*
 * Receives its context, its settings and its analytics, config and event collaborators once, in
 * the constructor. Each is kept in a final field for the object's lifetime. The class defines no
 * methods, so building it does nothing beyond holding these references.
 */
package tracking;

import analytics.AnalyticsClient;
import analytics.AnalyticsHelper;
import android.content.Context;
import config.ConfigService;
import events.EventService;
import settings.SdkSettings;

/**
 * Automatic tracking. Nothing in the app calls it yet; DefaultSdk only holds it.
 */
public class TrackerService {
  private final Context context;
  private final AnalyticsHelper analyticsHelper;
  private final SdkSettings sdkSettings;
  private final AnalyticsClient analyticsClient;
  private final ConfigService configService;
  private final EventService eventService;

  public TrackerService(Context context, AnalyticsHelper analyticsHelper, SdkSettings sdkSettings, AnalyticsClient analyticsClient, ConfigService configService, EventService eventService) {
    this.context = context;
    this.analyticsHelper = analyticsHelper;
    this.sdkSettings = sdkSettings;
    this.analyticsClient = analyticsClient;
    this.configService = configService;
    this.eventService = eventService;
  }
}
