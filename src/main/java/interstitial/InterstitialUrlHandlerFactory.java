/*
 * Supplies InterstitialUrlHandler objects for dependency injection from a settings provider and a
 * permission service provider.
 */
package interstitial;

import javax.inject.Provider;

import permissions.InternalPermissionService;
import settings.SdkSettings;

public final class InterstitialUrlHandlerFactory implements dagger.internal.Factory {
  private final Provider sdkSettingsProvider;
  private final Provider internalPermissionServiceProvider;

  /**
   * Stores the providers; neither is read until get().
   */
  public InterstitialUrlHandlerFactory(Provider sdkSettingsProvider,
      Provider internalPermissionServiceProvider) {
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.internalPermissionServiceProvider = internalPermissionServiceProvider;
  }

  public static InterstitialUrlHandlerFactory create(Provider sdkSettingsProvider,
      Provider internalPermissionServiceProvider) {
    return new InterstitialUrlHandlerFactory(sdkSettingsProvider,
        internalPermissionServiceProvider);
  }

  /**
   * Builds a handler from ready objects, without going through providers.
   */
  public static InterstitialUrlHandler newInstance(SdkSettings settings,
      InternalPermissionService internalPermissionService) {
    return new InterstitialUrlHandler(settings, internalPermissionService);
  }

  @Override
  public InterstitialUrlHandler get() {
    // Each call reads both providers and builds a new InterstitialUrlHandler; a provider yielding
    // another type fails at the cast.
    return newInstance((SdkSettings) sdkSettingsProvider.get(),
        (InternalPermissionService) internalPermissionServiceProvider.get());
  }
}
