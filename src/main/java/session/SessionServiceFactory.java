/*
 * A Dagger factory for SessionService that holds one raw Provider per constructor argument, in the
 * constructor's order. Each get() asks every provider for a value and builds a new service through
 * newInstance. create() is a static alias for the constructor.
 */
package session;

import javax.inject.Provider;

import android.content.Context;
import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import interstitial.InterstitialService;
import notification.RemoteNotificationService;
import settings.SdkSettings;

/**
 * Implements Factory without a type argument, so get() can declare SessionService as its return
 * type through a covariant override.
 */
public final class SessionServiceFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider sdkSettingsProvider;

  private final Provider apiClientProvider;

  private final Provider interstitialServiceProvider;

  private final Provider requestHeadersProvider;

  private final Provider registrationServiceProvider;

  private final Provider urlBuilderProvider;

  public SessionServiceFactory(Provider contextProvider, Provider sdkSettingsProvider, Provider apiClientProvider, Provider interstitialServiceProvider, Provider requestHeadersProvider, Provider registrationServiceProvider, Provider urlBuilderProvider) {
    this.contextProvider = contextProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.interstitialServiceProvider = interstitialServiceProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.registrationServiceProvider = registrationServiceProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  public static SessionServiceFactory create(Provider contextProvider, Provider sdkSettingsProvider, Provider apiClientProvider, Provider interstitialServiceProvider, Provider requestHeadersProvider, Provider registrationServiceProvider, Provider urlBuilderProvider) {
    return new SessionServiceFactory(contextProvider, sdkSettingsProvider, apiClientProvider, interstitialServiceProvider, requestHeadersProvider, registrationServiceProvider, urlBuilderProvider);
  }

  /**
   * Builds a service from values the caller already has, without providers; get() goes through it
   * too.
   */
  public static SessionService newInstance(Context context, SdkSettings sdkSettings, ApiClient apiClient, InterstitialService interstitialService, RequestHeaders requestHeaders, RemoteNotificationService registrationService, UrlBuilder urlBuilder) {
    return new SessionService(context, sdkSettings, apiClient, interstitialService, requestHeaders, registrationService, urlBuilder);
  }

  @Override
  public SessionService get() {
    // Each provider is called once per get(). The casts depend on the argument order matching the
    // constructor, and a provider that returns the wrong type fails here with a ClassCastException
    // rather than when it is wired.
    return newInstance((Context) contextProvider.get(), (SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), (InterstitialService) interstitialServiceProvider.get(), (RequestHeaders) requestHeadersProvider.get(), (RemoteNotificationService) registrationServiceProvider.get(), (UrlBuilder) urlBuilderProvider.get());
  }
}
