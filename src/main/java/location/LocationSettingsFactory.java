/*
 * Dagger factory for LocationSettings: each get() fetches a Context and a LocationClient from the
 * providers and builds new settings, so each returned instance keeps its own interval, distance
 * and mode.
 */
package location;

import javax.inject.Provider;

import android.content.Context;

public final class LocationSettingsFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider locationClientProvider;

  public LocationSettingsFactory(Provider contextProvider, Provider locationClientProvider) {
    this.contextProvider = contextProvider;
    this.locationClientProvider = locationClientProvider;
  }

  public static LocationSettingsFactory create(Provider contextProvider, Provider locationClientProvider) {
    return new LocationSettingsFactory(contextProvider, locationClientProvider);
  }

  public static LocationSettings newInstance(Context context, LocationClient locationClient) {
    return new LocationSettings(context, locationClient);
  }

  @Override
  public LocationSettings get() {
    // The Context is fetched before the LocationClient, and a wrong type from either provider
    // fails the cast with ClassCastException.
    return newInstance((Context) contextProvider.get(), (LocationClient) locationClientProvider.get());
  }
}
