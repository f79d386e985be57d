/*
 * Supplies GeoLocation objects for dependency injection from providers of context, location
 * settings, clock and fused location client.
 */
package location;

import javax.inject.Provider;

import android.content.Context;
import com.google.android.gms.location.FusedLocationProviderClient;
import device.TimeProvider;

public final class GeoLocationFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider locationSettingsProvider;

  private final Provider timeProviderProvider;

  private final Provider fusedLocationClientProvider;

  /**
   * Stores the providers; none is read before get().
   */
  public GeoLocationFactory(Provider contextProvider, Provider locationSettingsProvider, Provider timeProviderProvider, Provider fusedLocationClientProvider) {
    this.contextProvider = contextProvider;
    this.locationSettingsProvider = locationSettingsProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.fusedLocationClientProvider = fusedLocationClientProvider;
  }

  public static GeoLocationFactory create(Provider contextProvider, Provider locationSettingsProvider, Provider timeProviderProvider, Provider fusedLocationClientProvider) {
    return new GeoLocationFactory(contextProvider, locationSettingsProvider, timeProviderProvider, fusedLocationClientProvider);
  }

  /**
   * Builds a GeoLocation from ready objects without going through providers.
   */
  public static GeoLocation newInstance(Context context, LocationSettings locationSettings, TimeProvider timeProvider, FusedLocationProviderClient fusedLocationClient) {
    return new GeoLocation(context, locationSettings, timeProvider, fusedLocationClient);
  }

  @Override
  public GeoLocation get() {
    // Each call reads the four providers in order and builds a new GeoLocation; a null from the
    // client provider passes through unchanged, since casting null succeeds.
    return newInstance((Context) contextProvider.get(), (LocationSettings) locationSettingsProvider.get(), (TimeProvider) timeProviderProvider.get(), (FusedLocationProviderClient) fusedLocationClientProvider.get());
  }
}
