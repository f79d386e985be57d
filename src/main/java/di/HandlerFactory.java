package di;

import javax.inject.Provider;

import notification.IdentityService;

/**
 * Each get() runs the version check again through ServiceProviders, so the Android version decides
 * which provider supplies the identity service.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HandlerFactory implements dagger.internal.Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  public HandlerFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static HandlerFactory create(Provider firstProvider, Provider secondProvider) {
    return new HandlerFactory(firstProvider, secondProvider);
  }

  @Override
  public IdentityService get() {
    return proxyProvideHandler(dagger.internal.DoubleCheck.lazy(firstProvider), dagger.internal.DoubleCheck.lazy(secondProvider));
  }

  public static IdentityService proxyProvideHandler(
      dagger.Lazy arg0, dagger.Lazy arg1) {
    return (IdentityService) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.provideHandler(arg0, arg1));
  }
}
