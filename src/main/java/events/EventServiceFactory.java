/*
 * Supplies EventService objects for dependency injection from four providers: settings, API
 * client, request headers and URL builder.
 */
package events;

import javax.inject.Provider;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

public final class EventServiceFactory implements dagger.internal.Factory {
  private final Provider sdkSettingsProvider;

  private final Provider apiClientProvider;

  private final Provider requestHeadersProvider;

  private final Provider urlBuilderProvider;

  /**
   * Only stores the providers; nothing is fetched from them until get().
   */
  public EventServiceFactory(Provider sdkSettingsProvider, Provider apiClientProvider, Provider requestHeadersProvider, Provider urlBuilderProvider) {
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  public static EventServiceFactory create(Provider sdkSettingsProvider, Provider apiClientProvider, Provider requestHeadersProvider, Provider urlBuilderProvider) {
    return new EventServiceFactory(sdkSettingsProvider, apiClientProvider, requestHeadersProvider, urlBuilderProvider);
  }

  /**
   * Builds an EventService from ready objects without going through the providers.
   */
  public static EventService newInstance(SdkSettings sdkSettings, ApiClient apiClient, RequestHeaders requestHeaders, UrlBuilder urlBuilder) {
    return new EventService(sdkSettings, apiClient, requestHeaders, urlBuilder);
  }

  @Override
  public EventService get() {
    // Each call reads all four providers in order and builds a new EventService, so whether its
    // parts are shared depends on how each provider was bound; a provider yielding another type
    // fails at the cast.
    return newInstance((SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), (RequestHeaders) requestHeadersProvider.get(), (UrlBuilder) urlBuilderProvider.get());
  }
}
