/*
 * A Dagger factory that holds four raw providers in the same order as VideoPlayerService's
 * constructor. Each get() reads every provider once, casts the values and builds a new service
 * through newInstance. create() is a static alias for the constructor, and newInstance serves
 * callers that already have the values.
 */
package video;

import javax.inject.Provider;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

public final class VideoPlayerServiceFactory implements dagger.internal.Factory {
  private final Provider sdkSettingsProvider;
  private final Provider apiClientProvider;
  private final Provider requestHeadersProvider;
  private final Provider urlBuilderProvider;

  public VideoPlayerServiceFactory(Provider sdkSettingsProvider, Provider apiClientProvider,
      Provider requestHeadersProvider, Provider urlBuilderProvider) {
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  public static VideoPlayerServiceFactory create(Provider sdkSettingsProvider,
      Provider apiClientProvider, Provider requestHeadersProvider, Provider urlBuilderProvider) {
    return new VideoPlayerServiceFactory(sdkSettingsProvider, apiClientProvider,
        requestHeadersProvider, urlBuilderProvider);
  }

  public static VideoPlayerService newInstance(SdkSettings settings, ApiClient apiClient,
      RequestHeaders requestHeaders, UrlBuilder urlBuilder) {
    return new VideoPlayerService(settings, apiClient, requestHeaders, urlBuilder);
  }

  @Override
  public VideoPlayerService get() {
    // The casts follow the argument positions, so a provider that supplies the wrong type fails
    // with a ClassCastException at this call.
    return newInstance((SdkSettings) sdkSettingsProvider.get(),
        (ApiClient) apiClientProvider.get(), (RequestHeaders) requestHeadersProvider.get(),
        (UrlBuilder) urlBuilderProvider.get());
  }
}
