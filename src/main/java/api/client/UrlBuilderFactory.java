/*
 * Dagger factory that makes a new UrlBuilder on each get() call from the EndpointProvider its raw
 * provider supplies; newInstance skips the provider.
 */
package api.client;

import javax.inject.Provider;

public final class UrlBuilderFactory implements dagger.internal.Factory {
  private final Provider endpointsProvider;

  public UrlBuilderFactory(Provider endpointsProvider) {
    this.endpointsProvider = endpointsProvider;
  }

  public static UrlBuilderFactory create(
      Provider endpointsProvider) {
    return new UrlBuilderFactory(endpointsProvider);
  }

  public static UrlBuilder newInstance(EndpointProvider endpoints) {
    return new UrlBuilder(endpoints);
  }

  @Override
  public UrlBuilder get() {
    return newInstance((EndpointProvider) endpointsProvider.get());
  }
}
