/*
 * Re-applies the geo settings on request: refresh() has GeoService stop any updates going to
 * geoTracking and start them again only when they are wanted and allowed, then logs which way it
 * went. geoTracking is the listener that receives those updates.
 */
package location;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import logging.Logger;
import notification.NotificationSender;
import settings.SdkSettings;

/**
 * Applies the current geo settings: location updates go to GeoTracking while they are wanted.
 */
public class GeoListener {
  private final LocationSettings locationSettings;
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final GeoService geoService;
  private final GeoTracking geoTracking;
  private final NotificationSender notificationSender;
  private final UrlBuilder urlBuilder;
  private final RequestHeaders requestHeaders;

  public GeoListener(LocationSettings locationSettings, SdkSettings settings, ApiClient apiClient,
      GeoService geoService, GeoTracking geoTracking, NotificationSender notificationSender,
      UrlBuilder urlBuilder, RequestHeaders requestHeaders) {
    this.locationSettings = locationSettings;
    this.settings = settings;
    this.apiClient = apiClient;
    this.geoService = geoService;
    this.geoTracking = geoTracking;
    this.notificationSender = notificationSender;
    this.urlBuilder = urlBuilder;
    this.requestHeaders = requestHeaders;
  }

  /**
   * Can be called after any settings or permission change; each call begins from no updates, so
   * the log line always matches the state afterwards.
   */
  public void refresh() {
    // true means updates were requested again, false means they are now stopped.
    boolean tracking = geoService.refresh(geoTracking);
    Logger.info("Geo tracking " + (tracking ? "started" : "stopped"));
  }
}
