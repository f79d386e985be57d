/*
 * Supplies InterstitialService objects for dependency injection from providers of settings, API
 * client, request headers, URL builder and Context.
 */
package interstitial;

import android.content.Context;

import javax.inject.Provider;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

public final class InterstitialServiceFactory implements dagger.internal.Factory {
  private final Provider sdkSettingsProvider;
  private final Provider apiClientProvider;
  private final Provider requestHeadersProvider;
  private final Provider urlBuilderProvider;
  private final Provider contextProvider;

  /**
   * Stores the providers only; none is read before get().
   */
  public InterstitialServiceFactory(Provider sdkSettingsProvider, Provider apiClientProvider,
      Provider requestHeadersProvider, Provider urlBuilderProvider, Provider contextProvider) {
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same five providers in the same order.
   */
  public static InterstitialServiceFactory create(Provider sdkSettingsProvider,
      Provider apiClientProvider, Provider requestHeadersProvider, Provider urlBuilderProvider,
      Provider contextProvider) {
    return new InterstitialServiceFactory(sdkSettingsProvider, apiClientProvider,
        requestHeadersProvider, urlBuilderProvider, contextProvider);
  }

  /**
   * Builds an InterstitialService from ready objects, without going through providers.
   */
  public static InterstitialService newInstance(SdkSettings settings, ApiClient apiClient,
      RequestHeaders requestHeaders, UrlBuilder urlBuilder, Context context) {
    return new InterstitialService(settings, apiClient, requestHeaders, urlBuilder, context);
  }

  @Override
  public InterstitialService get() {
    // Each call reads all five providers in order and builds a new InterstitialService, so whether
    // its parts are shared depends on each provider's binding; a provider yielding another type
    // fails at the cast.
    return newInstance((SdkSettings) sdkSettingsProvider.get(),
        (ApiClient) apiClientProvider.get(), (RequestHeaders) requestHeadersProvider.get(),
        (UrlBuilder) urlBuilderProvider.get(), (Context) contextProvider.get());
  }
}
