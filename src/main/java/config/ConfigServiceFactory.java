/*
 * Builds ConfigService instances for Dagger from providers of the Context, settings, API client
 * and URL builder. get fetches the four values in constructor order on every call and hands them
 * to newInstance, which callers holding the objects can also call directly.
 */
package config;

import javax.inject.Provider;

import android.content.Context;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

public final class ConfigServiceFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider sdkSettingsProvider;

  private final Provider apiClientProvider;

  private final Provider urlBuilderProvider;

  public ConfigServiceFactory(Provider contextProvider, Provider sdkSettingsProvider, Provider apiClientProvider, Provider urlBuilderProvider) {
    this.contextProvider = contextProvider;
    this.sdkSettingsProvider = sdkSettingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  public static ConfigServiceFactory create(Provider contextProvider, Provider sdkSettingsProvider, Provider apiClientProvider, Provider urlBuilderProvider) {
    return new ConfigServiceFactory(contextProvider, sdkSettingsProvider, apiClientProvider, urlBuilderProvider);
  }

  public static ConfigService newInstance(Context context, SdkSettings sdkSettings, ApiClient apiClient, UrlBuilder urlBuilder) {
    return new ConfigService(context, sdkSettings, apiClient, urlBuilder);
  }

  @Override
  public ConfigService get() {
    // Raw providers make these casts run-time checks, so a wrong binding throws ClassCastException
    // here. Each call also builds a new service with its own listener list and its own fetches.
    return newInstance((Context) contextProvider.get(), (SdkSettings) sdkSettingsProvider.get(), (ApiClient) apiClientProvider.get(), (UrlBuilder) urlBuilderProvider.get());
  }
}
