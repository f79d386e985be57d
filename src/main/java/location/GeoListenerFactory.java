/*
 * Supplies GeoListener objects for dependency injection from eight providers, one per constructor
 * argument and in the same order.
 */
package location;

import javax.inject.Provider;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import notification.NotificationSender;
import settings.SdkSettings;

/**
 * Implements the raw Factory type, so the providers are untyped and each value is cast when get()
 * runs.
 */
public final class GeoListenerFactory implements dagger.internal.Factory {
  private final Provider locationSettingsProvider;

  private final Provider sdkSettingsProvider;

  private final Provider apiClientProvider;

  private final Provider geoServiceProvider;

  private final Provider geoTrackingProvider;

  private final Provider notificationSenderProvider;

  private final Provider urlBuilderProvider;

  private final Provider requestHeadersProvider;

  /**
   * Stores the providers only; none is read before get().
   */
  public GeoListenerFactory(Provider locationSettingsProvider, Provider sdkSettingsProvider, Provider apiClientProvider, Provider geoServiceProvider, Provider geoTrackingProvider, Provider notificationSenderProvider, Provider urlBuilderProvider, Provider requestHeadersProvider) {
    this.locationSettingsProvider = locationSettingsProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.geoServiceProvider = geoServiceProvider;
    this.geoTrackingProvider = geoTrackingProvider;
    this.notificationSenderProvider = notificationSenderProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.requestHeadersProvider = requestHeadersProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static GeoListenerFactory create(Provider locationSettingsProvider, Provider sdkSettingsProvider, Provider apiClientProvider, Provider geoServiceProvider, Provider geoTrackingProvider, Provider notificationSenderProvider, Provider urlBuilderProvider, Provider requestHeadersProvider) {
    return new GeoListenerFactory(locationSettingsProvider, sdkSettingsProvider, apiClientProvider, geoServiceProvider, geoTrackingProvider, notificationSenderProvider, urlBuilderProvider, requestHeadersProvider);
  }

  /**
   * Builds a GeoListener from ready objects without going through providers.
   */
  public static GeoListener newInstance(LocationSettings locationSettings, SdkSettings sdkSettings, ApiClient apiClient, GeoService geoService, GeoTracking geoTracking, NotificationSender notificationSender, UrlBuilder urlBuilder, RequestHeaders requestHeaders) {
    return new GeoListener(locationSettings, sdkSettings, apiClient, geoService, geoTracking, notificationSender, urlBuilder, requestHeaders);
  }

  @Override
  public GeoListener get() {
    // Each call reads all eight providers in order and builds a new GeoListener, so whether
    // settings, client and the rest are shared depends on how each provider is bound; a provider
    // yielding the wrong type fails here with a ClassCastException.
    return newInstance((LocationSettings) locationSettingsProvider.get(), (SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), (GeoService) geoServiceProvider.get(), (GeoTracking) geoTrackingProvider.get(), (NotificationSender) notificationSenderProvider.get(), (UrlBuilder) urlBuilderProvider.get(), (RequestHeaders) requestHeadersProvider.get());
  }
}
