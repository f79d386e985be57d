/*
 * Sends one app event per trackEvent call: it takes the JSON from requestHeaders.build(), adds the
 * event fields and the send time, and posts it to the event URL built from the app token.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

/**
 * Sends app events to the vendor under the app token.
 */
public class EventService {
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final RequestHeaders requestHeaders;
  private final UrlBuilder urlBuilder;

  public EventService(SdkSettings settings, ApiClient apiClient, RequestHeaders requestHeaders,
      UrlBuilder urlBuilder) {
    this.settings = settings;
    this.apiClient = apiClient;
    this.requestHeaders = requestHeaders;
    this.urlBuilder = urlBuilder;
  }

  public void trackEvent(String eventType, String value, String extra) {
    JSONObject payload = requestHeaders.build();
    try {
      payload.put("event_type", eventType);
      payload.put("value", value);
      payload.put("extra", extra);
      // The time is the wall clock at the moment of sending, in milliseconds since the epoch.
      payload.put("time", System.currentTimeMillis());
    } catch (JSONException e) {
      // put only fails for a null name or a non-finite number, and neither occurs here, so a
      // failure is treated as a programming error and rethrown unchecked.
      throw new IllegalStateException(e);
    }
    apiClient.postJson(urlBuilder.registerEventUrlWithKey(settings.getAppToken()), payload, null);
  }
}
