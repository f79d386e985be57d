/*
 * Builds AnalyticsClient instances for Dagger from four providers. create only wraps the
 * providers. get asks each provider for its value in constructor order and passes the values to
 * newInstance, which callers that already hold the four objects can also use directly.
 */
package analytics;

import javax.inject.Provider;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

public final class AnalyticsClientFactory implements dagger.internal.Factory {
  private final Provider apiClientProvider;

  private final Provider requestHeadersProvider;

  private final Provider sdkSettingsProvider;

  private final Provider urlBuilderProvider;

  public AnalyticsClientFactory(Provider apiClientProvider, Provider requestHeadersProvider, Provider sdkSettingsProvider, Provider urlBuilderProvider) {
    this.apiClientProvider = apiClientProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  public static AnalyticsClientFactory create(Provider apiClientProvider, Provider requestHeadersProvider, Provider sdkSettingsProvider, Provider urlBuilderProvider) {
    return new AnalyticsClientFactory(apiClientProvider, requestHeadersProvider, sdkSettingsProvider, urlBuilderProvider);
  }

  public static AnalyticsClient newInstance(ApiClient apiClient, RequestHeaders requestHeaders, SdkSettings sdkSettings, UrlBuilder urlBuilder) {
    return new AnalyticsClient(apiClient, requestHeaders, sdkSettings, urlBuilder);
  }

  @Override
  public AnalyticsClient get() {
    // The providers are raw, so each cast is checked only at run time, and a wrongly bound
    // provider throws ClassCastException here. Every call makes a new client; whether the
    // dependencies are shared depends on how the providers are scoped.
    return newInstance((ApiClient) apiClientProvider.get(), (RequestHeaders) requestHeadersProvider.get(), (SdkSettings) sdkSettingsProvider.get(), (UrlBuilder) urlBuilderProvider.get());
  }
}
