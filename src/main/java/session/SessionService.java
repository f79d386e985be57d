/*
 * Each public method stores a value in SdkSettings, posts one key to a URL from UrlBuilder, or
 * does both. Every post goes through post(), which starts from the request-header JSON, adds a
 * single key and value, and sends it with no callback. A push token is neither stored nor posted
 * here; it goes straight to the registration service.
 */
package session;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import interstitial.InterstitialService;
import notification.RemoteNotificationService;
import settings.SdkSettings;

/**
 * Reports sessions, the tracking id and opened messages to the vendor, and hands a new push token
 * to device registration.
 */
public class SessionService {
  private final Context context;
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final InterstitialService interstitialService;
  private final RequestHeaders requestHeaders;
  private final RemoteNotificationService registrationService;
  private final UrlBuilder urlBuilder;

  public SessionService(Context context, SdkSettings settings, ApiClient apiClient,
      InterstitialService interstitialService, RequestHeaders requestHeaders,
      RemoteNotificationService registrationService, UrlBuilder urlBuilder) {
    this.context = context;
    this.settings = settings;
    this.apiClient = apiClient;
    this.interstitialService = interstitialService;
    this.requestHeaders = requestHeaders;
    this.registrationService = registrationService;
    this.urlBuilder = urlBuilder;
  }

  /**
   * Stores the session time that onAppResumed hands to the interstitial service.
   */
  public void startSession() {
    long now = System.currentTimeMillis();
    // The time is saved before posting, so it is kept even if post throws, and the value reported
    // is the same one that was saved.
    settings.setLastSessionTime(now);
    post(urlBuilder.sessionUrl(), "session_start", now);
  }

  public void endSession() {
    post(urlBuilder.sessionEndUrl(), "session_end", System.currentTimeMillis());
  }

  public void setTrackingId(String trackingId) {
    settings.setTrackingId(trackingId);
    post(urlBuilder.trackingUrl(), "tracking_id", trackingId);
  }

  public void setDeviceToken(String deviceToken) {
    // Unlike setTrackingId, this method stores nothing in settings and posts nothing itself.
    registrationService.registerDeviceToken(deviceToken, null);
  }

  /**
   * Reports the opened message's "p" hash; an intent without one reports nothing.
   */
  public void handleDeepLink(Intent intent) {
    String phash = intent.getStringExtra("p");
    if (phash != null) {
      post(urlBuilder.analyticsUrl(), "p", phash);
    }
  }

  private void post(String url, String key, Object value) {
    // The payload starts as the JSON returned by requestHeaders.build(). put replaces any entry
    // already held under the same key.
    JSONObject payload = requestHeaders.build();
    try {
      payload.put(key, value);
    } catch (JSONException e) {
      // Rethrows the checked exception as an unchecked one. With the string keys and the long or
      // string values passed here, JSONObject.put has no case that throws.
      throw new IllegalStateException(e);
    }
    apiClient.postJson(url, payload, null);
  }
}
