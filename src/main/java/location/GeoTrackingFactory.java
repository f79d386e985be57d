/*
 * Supplies GeoTracking objects for dependency injection from providers of settings, API client,
 * location settings, geo service, config service and URL builder.
 */
package location;

import javax.inject.Provider;

import api.client.ApiClient;
import api.client.UrlBuilder;
import config.ConfigService;
import settings.SdkSettings;

public final class GeoTrackingFactory implements dagger.internal.Factory {
  private final Provider sdkSettingsProvider;

  private final Provider apiClientProvider;

  private final Provider locationSettingsProvider;

  private final Provider geoServiceProvider;

  private final Provider configServiceProvider;

  private final Provider urlBuilderProvider;

  /**
   * Stores the providers; none is read before get().
   */
  public GeoTrackingFactory(Provider sdkSettingsProvider, Provider apiClientProvider, Provider locationSettingsProvider, Provider geoServiceProvider, Provider configServiceProvider, Provider urlBuilderProvider) {
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.locationSettingsProvider = locationSettingsProvider;
    this.geoServiceProvider = geoServiceProvider;
    this.configServiceProvider = configServiceProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  public static GeoTrackingFactory create(Provider sdkSettingsProvider, Provider apiClientProvider, Provider locationSettingsProvider, Provider geoServiceProvider, Provider configServiceProvider, Provider urlBuilderProvider) {
    return new GeoTrackingFactory(sdkSettingsProvider, apiClientProvider, locationSettingsProvider, geoServiceProvider, configServiceProvider, urlBuilderProvider);
  }

  /**
   * Builds a GeoTracking from ready objects without going through providers.
   */
  public static GeoTracking newInstance(SdkSettings sdkSettings, ApiClient apiClient, LocationSettings locationSettings, GeoService geoService, ConfigService configService, UrlBuilder urlBuilder) {
    return new GeoTracking(sdkSettings, apiClient, locationSettings, geoService, configService, urlBuilder);
  }

  @Override
  public GeoTracking get() {
    // Each call reads all six providers in order and builds a new GeoTracking; GeoService takes no
    // GeoTracking at construction, so there is no cycle between them here, and a provider yielding
    // another type fails at the cast.
    return newInstance((SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), (LocationSettings) locationSettingsProvider.get(), (GeoService) geoServiceProvider.get(), (ConfigService) configServiceProvider.get(), (UrlBuilder) urlBuilderProvider.get());
  }
}
