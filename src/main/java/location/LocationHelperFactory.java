/*
 * Dagger factory for LocationHelper: create wraps the two providers, and each get() asks both for
 * a value and builds a new helper through newInstance.
 */
package location;

import javax.inject.Provider;

import android.content.Context;
import device.TimeProvider;

public final class LocationHelperFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider timeProviderProvider;

  public LocationHelperFactory(Provider contextProvider, Provider timeProviderProvider) {
    this.contextProvider = contextProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  public static LocationHelperFactory create(Provider contextProvider, Provider timeProviderProvider) {
    return new LocationHelperFactory(contextProvider, timeProviderProvider);
  }

  public static LocationHelper newInstance(Context context, TimeProvider timeProvider) {
    return new LocationHelper(context, timeProvider);
  }

  @Override
  public LocationHelper get() {
    // The Context provider is read before the TimeProvider one, and a provider yielding another
    // type fails its cast with ClassCastException.
    return newInstance((Context) contextProvider.get(), (TimeProvider) timeProviderProvider.get());
  }
}
