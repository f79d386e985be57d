/*
 * Supplies a FusedLocationProviderClient to the location graph: create() stores the enabled and
 * context providers, and each get() reads both and passes them to LocationProviders, which returns
 * a client only when enabled is true.
 */
package di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FusedLocationFactory implements dagger.internal.Factory {
  private final Provider enabledProvider;

  private final Provider contextProvider;

  public FusedLocationFactory(Provider enabledProvider, Provider contextProvider) {
    this.enabledProvider = enabledProvider;
    this.contextProvider = contextProvider;
  }

  public static FusedLocationFactory create(Provider enabledProvider, Provider contextProvider) {
    return new FusedLocationFactory(enabledProvider, contextProvider);
  }

  @Override
  public FusedLocationProviderClient get() {
    // Nothing is cached here; each get() asks for a new client, or null when location is disabled.
    return proxyProvideFusedLocation((Boolean) enabledProvider.get(), (Context) contextProvider.get());
  }

  public static FusedLocationProviderClient proxyProvideFusedLocation(Boolean enabled,
      Context context) {
    return LocationProviders.provideFusedLocation(enabled, context);
  }
}
