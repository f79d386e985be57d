/*
 * Supplies GeoService objects for dependency injection from providers of location settings,
 * location client, geo location and location helper.
 */
package location;

import javax.inject.Provider;

public final class GeoServiceFactory implements dagger.internal.Factory {
  private final Provider locationSettingsProvider;

  private final Provider locationClientProvider;

  private final Provider geoLocationProvider;

  private final Provider locationHelperProvider;

  /**
   * Stores the providers; none is read before get().
   */
  public GeoServiceFactory(Provider locationSettingsProvider, Provider locationClientProvider, Provider geoLocationProvider, Provider locationHelperProvider) {
    this.locationSettingsProvider = locationSettingsProvider;
    this.locationClientProvider = locationClientProvider;
    this.geoLocationProvider = geoLocationProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  public static GeoServiceFactory create(Provider locationSettingsProvider, Provider locationClientProvider, Provider geoLocationProvider, Provider locationHelperProvider) {
    return new GeoServiceFactory(locationSettingsProvider, locationClientProvider, geoLocationProvider, locationHelperProvider);
  }

  /**
   * Builds a GeoService from ready objects without going through providers.
   */
  public static GeoService newInstance(LocationSettings locationSettings, LocationClient locationClient, GeoLocation geoLocation, LocationHelper locationHelper) {
    return new GeoService(locationSettings, locationClient, geoLocation, locationHelper);
  }

  @Override
  public GeoService get() {
    // Each call reads all four providers in order and builds a new GeoService, so whether its
    // parts are shared depends on each provider's binding; a provider yielding another type fails
    // at the cast.
    return newInstance((LocationSettings) locationSettingsProvider.get(), (LocationClient) locationClientProvider.get(), (GeoLocation) geoLocationProvider.get(), (LocationHelper) locationHelperProvider.get());
  }
}
