/*
 * Dagger factory for LocationClient: each get() pulls a Context from the provider and passes it to
 * newInstance, so every call builds a new client rather than reusing one.
 */
package location;

import javax.inject.Provider;

import android.content.Context;

public final class LocationClientFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  public LocationClientFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocationClientFactory create(Provider contextProvider) {
    return new LocationClientFactory(contextProvider);
  }

  public static LocationClient newInstance(Context context) {
    return new LocationClient(context);
  }

  @Override
  public LocationClient get() {
    return newInstance((Context) contextProvider.get());
  }
}
