/*
 * Registers the device with the server. registerDeviceToken stores a token and then registers;
 * registerDevice posts the token, the current showable state and the recorded permission, and on
 * success stores the state it sent. notificationSettingsChanged compares that stored state with
 * the current one.
 */
package notification;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.SuccessCallback;
import api.client.UrlBuilder;
import logging.Logger;
import settings.SdkSettings;

/**
 * Registers this device (sdk id, push token, whether notifications can be shown) with the vendor.
 */
public class RemoteNotificationService {
  /**
   * Told whether the registration worked.
   */
  public interface Callback {
    void onResult(boolean success);
  }

  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final UrlBuilder urlBuilder;
  private final RequestHeaders requestHeaders;
  private final IdentityService identityService;

  public RemoteNotificationService(SdkSettings settings, ApiClient apiClient, UrlBuilder urlBuilder,
      RequestHeaders requestHeaders, IdentityService identityService) {
    this.settings = settings;
    this.apiClient = apiClient;
    this.urlBuilder = urlBuilder;
    this.requestHeaders = requestHeaders;
    this.identityService = identityService;
  }

  /**
   * True when notifications can be shown now and could not when the device was last registered,
   * or the other way round (or it was never registered).
   */
  public boolean notificationSettingsChanged() {
    Boolean registered = settings.getRegisteredNotificationState();
    // The Boolean is unboxed for the comparison. Stored true with canShowNotifications now false
    // gives true; stored null, before any successful registration, also gives true.
    return registered == null || registered != identityService.canShowNotifications();
  }

  public void registerDeviceToken(String token, Callback callback) {
    // The token is saved before the request, so it stays stored even if the registration then
    // fails.
    settings.setDeviceToken(token);
    registerDevice(callback);
  }

  public void registerDevice(final Callback callback) {
    // Read once and captured before the request, so the state stored on success is the one that
    // was sent, even if it changes while the request runs.
    final boolean enabled = identityService.canShowNotifications();
    JSONObject payload = requestHeaders.build();
    try {
      payload.put("device_token", settings.getDeviceToken());
      payload.put("notifications_enabled", enabled);
      payload.put("notification_permission", settings.getNotificationPermission());
    } catch (JSONException e) {
      // The checked JSONException is rethrown unchecked, so a payload error reaches the caller of
      // registerDevice.
      throw new IllegalStateException(e);
    }
    apiClient.postJson(urlBuilder.deviceBaseUrl(), payload, new SuccessCallback() {
      @Override
      public void onSuccess(String content, int statusCode) {
        settings.setRegisteredNotificationState(enabled);
        Logger.info("Device registered.");
        if (callback != null) {
          callback.onResult(true);
        }
      }

      @Override
      public void onFailure(IOException e) {
        if (callback != null) {
          callback.onResult(false);
        }
      }

      // Reports failure without storing the state, so notificationSettingsChanged keeps comparing
      // against the older stored value.
      @Override
      public void onResponse(String content, int statusCode) {
        if (callback != null) {
          callback.onResult(false);
        }
      }
    });
  }
}
