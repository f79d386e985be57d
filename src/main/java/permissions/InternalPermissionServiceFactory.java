/*
 * Dagger factory for InternalPermissionService: each get() fetches an InterstitialService and
 * SdkSettings from the providers and builds a new service through newInstance.
 */
package permissions;

import javax.inject.Provider;

import interstitial.InterstitialService;
import settings.SdkSettings;

public final class InternalPermissionServiceFactory implements dagger.internal.Factory {
  private final Provider interstitialServiceProvider;
  private final Provider sdkSettingsProvider;

  public InternalPermissionServiceFactory(Provider interstitialServiceProvider,
      Provider sdkSettingsProvider) {
    this.interstitialServiceProvider = interstitialServiceProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
  }

  public static InternalPermissionServiceFactory create(Provider interstitialServiceProvider,
      Provider sdkSettingsProvider) {
    return new InternalPermissionServiceFactory(interstitialServiceProvider, sdkSettingsProvider);
  }

  /**
   * Builds the service from ready values without going through providers.
   */
  public static InternalPermissionService newInstance(InterstitialService interstitialService,
      SdkSettings settings) {
    return new InternalPermissionService(interstitialService, settings);
  }

  @Override
  public InternalPermissionService get() {
    // The interstitial service is read first, then the settings, matching the constructor; a
    // provider yielding another type fails its cast with ClassCastException.
    return newInstance((InterstitialService) interstitialServiceProvider.get(),
        (SdkSettings) sdkSettingsProvider.get());
  }
}
