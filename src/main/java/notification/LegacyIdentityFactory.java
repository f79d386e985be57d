/*
 * Dagger factory for LegacyIdentity: each get() reads a NotificationManagerCompat and SdkSettings
 * from its providers and returns a new LegacyIdentity built by newInstance.
 */
package notification;

import javax.inject.Provider;

import androidx.core.app.NotificationManagerCompat;
import settings.SdkSettings;

public final class LegacyIdentityFactory implements dagger.internal.Factory {
  private final Provider notificationCompatProvider;

  private final Provider sdkSettingsProvider;

  public LegacyIdentityFactory(Provider notificationCompatProvider, Provider sdkSettingsProvider) {
    this.notificationCompatProvider = notificationCompatProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
  }

  public static LegacyIdentityFactory create(Provider notificationCompatProvider, Provider sdkSettingsProvider) {
    return new LegacyIdentityFactory(notificationCompatProvider, sdkSettingsProvider);
  }

  /**
   * Builds a LegacyIdentity straight from ready values, for callers that do not go through
   * providers.
   */
  public static LegacyIdentity newInstance(NotificationManagerCompat notificationCompat, SdkSettings sdkSettings) {
    return new LegacyIdentity(notificationCompat, sdkSettings);
  }

  @Override
  public LegacyIdentity get() {
    // Notification manager first, settings second, matching the constructor order; a provider
    // yielding another type fails the cast.
    return newInstance((NotificationManagerCompat) notificationCompatProvider.get(), (SdkSettings) sdkSettingsProvider.get());
  }
}
