/*
 * Gives outside code a public way into each DefaultSdk setter. Every method is static, takes the
 * SDK and one dependency, and forwards that dependency unchanged to one matching setter. The
 * methods share no state, check nothing for null and need no particular order among themselves. A
 * new dependency on DefaultSdk is added here as one more method of the same shape.
 */
package sdk.core;

import android.app.NotificationManager;
import androidx.work.WorkManager;
import attribution.AttributionService;
import config.ConfigService;
import data.DataStore;
import device.AppDetails;
import device.TimeProvider;
import events.EventService;
import interstitial.InterstitialService;
import interstitial.InterstitialUrlHandler;
import location.GeoListener;
import location.LocationSettings;
import notification.IdentityService;
import notification.NotificationSender;
import notification.RemoteNotificationService;
import permissions.InternalPermissionService;
import preferences.PreferenceStore;
import session.SessionService;
import settings.SdkSettings;
import tracking.TrackerService;
import video.VideoPlayerService;

/**
 * Fills DefaultSdk's protected fields through their setters; it sits in DefaultSdk's package so
 * it can reach them. injectRegistrationService fills remoteNotificationService.
 */
public abstract class DefaultSdkInjector {
  public static void injectInterstitialService(DefaultSdk sdk, InterstitialService interstitialService) {
    sdk.setInterstitialService(interstitialService);
  }

  public static void injectVideoPlayerService(DefaultSdk sdk, VideoPlayerService videoPlayerService) {
    sdk.setVideoPlayerService(videoPlayerService);
  }

  public static void injectGeoListener(DefaultSdk sdk, GeoListener geoListener) {
    sdk.setGeoListener(geoListener);
  }

  public static void injectSessionService(DefaultSdk sdk, SessionService sessionService) {
    sdk.setSessionService(sessionService);
  }

  public static void injectRegistrationService(DefaultSdk sdk, RemoteNotificationService remoteNotificationService) {
    sdk.setRemoteNotificationService(remoteNotificationService);
  }

  public static void injectDataStore(DefaultSdk sdk, DataStore dataStore) {
    sdk.setDataStore(dataStore);
  }

  public static void injectAttributionService(DefaultSdk sdk, AttributionService attributionService) {
    sdk.setAttributionService(attributionService);
  }

  public static void injectEventService(DefaultSdk sdk, EventService eventService) {
    sdk.setEventService(eventService);
  }

  public static void injectConfigService(DefaultSdk sdk, ConfigService configService) {
    sdk.setConfigService(configService);
  }

  /**
   * The injector method is named after SdkSettings, but the setter it calls is setSettings.
   * Renaming either one breaks only the callers of that name.
   */
  public static void injectSdkSettings(DefaultSdk sdk, SdkSettings sdkSettings) {
    sdk.setSettings(sdkSettings);
  }

  public static void injectTrackerService(DefaultSdk sdk, TrackerService trackerService) {
    sdk.setTrackerService(trackerService);
  }

  public static void injectLocationSettings(DefaultSdk sdk, LocationSettings locationSettings) {
    sdk.setLocationSettings(locationSettings);
  }

  public static void injectTimeProvider(DefaultSdk sdk, TimeProvider timeProvider) {
    sdk.setTimeProvider(timeProvider);
  }

  /**
   * NotificationManager and WorkManager are framework types rather than SDK types, but they are
   * handed to the SDK the same way as its own services.
   */
  public static void injectNotificationManager(DefaultSdk sdk, NotificationManager notificationManager) {
    sdk.setNotificationManager(notificationManager);
  }

  public static void injectAppDetails(DefaultSdk sdk, AppDetails appDetails) {
    sdk.setAppDetails(appDetails);
  }

  public static void injectNotificationSender(DefaultSdk sdk, NotificationSender notificationSender) {
    sdk.setNotificationSender(notificationSender);
  }

  public static void injectIdentityService(DefaultSdk sdk, IdentityService identityService) {
    sdk.setIdentityService(identityService);
  }

  public static void injectWorkManager(DefaultSdk sdk, WorkManager workManager) {
    sdk.setWorkManager(workManager);
  }

  public static void injectPreferenceStore(DefaultSdk sdk, PreferenceStore preferenceStore) {
    sdk.setPreferenceStore(preferenceStore);
  }

  public static void injectInternalPermissionService(DefaultSdk sdk, InternalPermissionService internalPermissionService) {
    sdk.setInternalPermissionService(internalPermissionService);
  }

  public static void injectInterstitialUrlHandler(DefaultSdk sdk, InterstitialUrlHandler interstitialUrlHandler) {
    sdk.setInterstitialUrlHandler(interstitialUrlHandler);
  }
}
