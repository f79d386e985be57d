/*
 * Dagger factory for NotificationSender: create keeps seven providers, and every get() pulls one
 * value from each and passes them to newInstance, which calls the constructor directly. Nothing is
 * cached here, so each get() returns a new sender; whether its dependencies are shared depends on
 * what the providers return.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

import api.client.ApiClient;
import device.AppDetails;
import device.TimeProvider;
import sdk.core.SdkOptions;
import settings.SdkSettings;

public final class NotificationSenderFactory implements dagger.internal.Factory {
  /**
   * One provider per constructor parameter, held in the constructor's order: context, settings,
   * API client, notification manager, time provider, options and app details.
   */
  private final Provider contextProvider;
  private final Provider sdkSettingsProvider;
  private final Provider apiClientProvider;
  private final Provider notificationManagerProvider;
  private final Provider timeProviderProvider;
  private final Provider optionsProvider;
  private final Provider appDetailsProvider;

  public NotificationSenderFactory(Provider contextProvider, Provider sdkSettingsProvider,
      Provider apiClientProvider, Provider notificationManagerProvider,
      Provider timeProviderProvider, Provider optionsProvider, Provider appDetailsProvider) {
    this.contextProvider = contextProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.optionsProvider = optionsProvider;
    this.appDetailsProvider = appDetailsProvider;
  }

  public static NotificationSenderFactory create(Provider contextProvider,
      Provider sdkSettingsProvider, Provider apiClientProvider,
      Provider notificationManagerProvider, Provider timeProviderProvider,
      Provider optionsProvider, Provider appDetailsProvider) {
    return new NotificationSenderFactory(contextProvider, sdkSettingsProvider, apiClientProvider,
        notificationManagerProvider, timeProviderProvider, optionsProvider, appDetailsProvider);
  }

  /**
   * Lets a caller build a sender from values it already has, bypassing the providers.
   */
  public static NotificationSender newInstance(Context context, SdkSettings sdkSettings,
      ApiClient apiClient, NotificationManager notificationManager, TimeProvider timeProvider,
      SdkOptions options, AppDetails appDetails) {
    return new NotificationSender(context, sdkSettings, apiClient, notificationManager,
        timeProvider, options, appDetails);
  }

  @Override
  public NotificationSender get() {
    // Each provider is read once per call, in constructor order, and cast to the expected type; a
    // provider bound to a different type throws ClassCastException here.
    return newInstance((Context) contextProvider.get(), (SdkSettings) sdkSettingsProvider.get(),
        (ApiClient) apiClientProvider.get(),
        (NotificationManager) notificationManagerProvider.get(),
        (TimeProvider) timeProviderProvider.get(), (SdkOptions) optionsProvider.get(),
        (AppDetails) appDetailsProvider.get());
  }
}
