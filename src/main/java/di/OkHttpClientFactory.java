/*
 * Holds no state, so create() returns one shared factory from the nested holder; each get() still
 * builds a new client, and ComponentFactory memoizes it.
 */
package di;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpClientFactory implements dagger.internal.Factory {
  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient();
  }

  public static OkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient proxyProvideOkHttpClient() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.provideOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();
  }
}
