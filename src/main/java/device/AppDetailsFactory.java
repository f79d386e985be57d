/*
 * Supplies AppDetails objects for dependency injection: get() takes a Context from the held
 * provider and passes it to newInstance, which builds a new AppDetails on every call.
 */
package device;

import android.content.Context;

import javax.inject.Provider;

public final class AppDetailsFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  public AppDetailsFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppDetailsFactory create(Provider contextProvider) {
    return new AppDetailsFactory(contextProvider);
  }

  public static AppDetails newInstance(Context context) {
    return new AppDetails(context);
  }

  @Override
  public AppDetails get() {
    return newInstance((Context) contextProvider.get());
  }
}
