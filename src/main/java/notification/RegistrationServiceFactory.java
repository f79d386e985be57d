/*
 * Dagger factory whose product is RemoteNotificationService: each get() reads settings, API
 * client, URL builder, request headers and an IdentityService from five providers and builds a new
 * service through newInstance.
 */
package notification;

import javax.inject.Provider;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

public final class RegistrationServiceFactory implements dagger.internal.Factory {
  private final Provider sdkSettingsProvider;

  private final Provider apiClientProvider;

  private final Provider urlBuilderProvider;

  private final Provider requestHeadersProvider;

  /**
   * The IdentityService this provider yields decides how registrations answer
   * canShowNotifications, for example JobIdentity with channel checks or LegacyIdentity with the
   * app-wide switch only.
   */
  private final Provider identityServiceProvider;

  public RegistrationServiceFactory(Provider sdkSettingsProvider, Provider apiClientProvider, Provider urlBuilderProvider, Provider requestHeadersProvider, Provider identityServiceProvider) {
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.identityServiceProvider = identityServiceProvider;
  }

  public static RegistrationServiceFactory create(Provider sdkSettingsProvider, Provider apiClientProvider, Provider urlBuilderProvider, Provider requestHeadersProvider, Provider identityServiceProvider) {
    return new RegistrationServiceFactory(sdkSettingsProvider, apiClientProvider, urlBuilderProvider, requestHeadersProvider, identityServiceProvider);
  }

  /**
   * Builds the service from ready values; the arguments follow the RemoteNotificationService
   * constructor order.
   */
  public static RemoteNotificationService newInstance(SdkSettings sdkSettings, ApiClient apiClient, UrlBuilder urlBuilder, RequestHeaders requestHeaders, IdentityService identityService) {
    return new RemoteNotificationService(sdkSettings, apiClient, urlBuilder, requestHeaders, identityService);
  }

  @Override
  public RemoteNotificationService get() {
    // A provider returning a type other than the cast target throws ClassCastException.
    return newInstance((SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), (UrlBuilder) urlBuilderProvider.get(), (RequestHeaders) requestHeadersProvider.get(), (IdentityService) identityServiceProvider.get());
  }
}
