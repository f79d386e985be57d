/*
 * Dagger factory for JobIdentity: create stores three providers, and each get() reads a
 * NotificationManagerCompat, SdkSettings and NotificationProcessor from them and builds a new
 * JobIdentity through newInstance.
 */
package notification;

import javax.inject.Provider;

import androidx.core.app.NotificationManagerCompat;
import settings.SdkSettings;

public final class JobIdentityFactory implements dagger.internal.Factory {
  private final Provider notificationCompatProvider;

  private final Provider sdkSettingsProvider;

  private final Provider notificationProcessorProvider;

  public JobIdentityFactory(Provider notificationCompatProvider, Provider sdkSettingsProvider, Provider notificationProcessorProvider) {
    this.notificationCompatProvider = notificationCompatProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.notificationProcessorProvider = notificationProcessorProvider;
  }

  public static JobIdentityFactory create(Provider notificationCompatProvider, Provider sdkSettingsProvider, Provider notificationProcessorProvider) {
    return new JobIdentityFactory(notificationCompatProvider, sdkSettingsProvider, notificationProcessorProvider);
  }

  /**
   * Lets callers build a JobIdentity from ready values without going through providers.
   */
  public static JobIdentity newInstance(NotificationManagerCompat notificationCompat, SdkSettings sdkSettings, NotificationProcessor notificationProcessor) {
    return new JobIdentity(notificationCompat, sdkSettings, notificationProcessor);
  }

  @Override
  public JobIdentity get() {
    // The NotificationProcessor provider decides whether the group check uses JobProcessor or
    // LegacyProcessor; a provider returning another type fails its cast with ClassCastException.
    return newInstance((NotificationManagerCompat) notificationCompatProvider.get(), (SdkSettings) sdkSettingsProvider.get(), (NotificationProcessor) notificationProcessorProvider.get());
  }
}
