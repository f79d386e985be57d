/*
 * A Dagger factory that builds a new SdkSettings from the context provider on every get(). Nothing
 * here keeps a single instance, and getSdkId's lock holds only within one instance.
 */
package settings;

import android.content.Context;

import javax.inject.Provider;

public final class SdkSettingsFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  public SdkSettingsFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SdkSettingsFactory create(Provider contextProvider) {
    return new SdkSettingsFactory(contextProvider);
  }

  public static SdkSettings newInstance(Context context) {
    return new SdkSettings(context);
  }

  @Override
  public SdkSettings get() {
    return newInstance((Context) contextProvider.get());
  }
}
