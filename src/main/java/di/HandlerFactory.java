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
public final class HandlerFactory implements ck.b_2 {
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
    return proxyProvideHandler(ck.a_2.a(firstProvider), ck.a_2.a(secondProvider));
  }

  public static IdentityService proxyProvideHandler(
      bk.a_2 arg0, bk.a_2 arg1) {
    return (IdentityService) ck.d_2.d(ServiceProviders.provideHandler(arg0, arg1));
  }
}
