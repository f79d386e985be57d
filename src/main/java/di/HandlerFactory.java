/*
 * Supplies the IdentityService binding by handing the legacy and job providers, wrapped as Lazy,
 * to ServiceProviders.provideHandler, which picks one by API level.
 */
package di;

import javax.inject.Provider;

import notification.IdentityService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HandlerFactory implements dagger.internal.Factory {
  private final Provider legacyProvider;

  private final Provider jobProvider;

  public HandlerFactory(Provider legacyProvider, Provider jobProvider) {
    this.legacyProvider = legacyProvider;
    this.jobProvider = jobProvider;
  }

  public static HandlerFactory create(Provider legacyProvider, Provider jobProvider) {
    return new HandlerFactory(legacyProvider, jobProvider);
  }

  @Override
  public IdentityService get() {
    // New Lazy wrappers on each get(), so only the chosen provider is invoked: legacy on API 25
    // and below, job otherwise.
    return proxyProvideHandler(dagger.internal.DoubleCheck.lazy(legacyProvider), dagger.internal.DoubleCheck.lazy(jobProvider));
  }

  public static IdentityService proxyProvideHandler(
      dagger.Lazy legacyProvider, dagger.Lazy jobProvider) {
    // A null from the chosen provider throws a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.provideHandler(legacyProvider, jobProvider));
  }
}
