/*
 * Dagger factory that builds a new ApiClient on each get() call, using the OkHttpClient from the
 * injected provider; newInstance builds one directly from a client without a provider.
 */
package api.client;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiClientFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  public ApiClientFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ApiClientFactory create(Provider clientProvider) {
    return new ApiClientFactory(clientProvider);
  }

  public static ApiClient newInstance(OkHttpClient client) {
    return new ApiClient(client);
  }

  @Override
  public ApiClient get() {
    return newInstance((OkHttpClient) clientProvider.get());
  }
}
