/*
 * Keeps the settings, API client, URL builder and shared request fields that install attribution
 * needs. The constructor only stores them, and no method here reads them or sends anything.
 */
package attribution;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

/**
 * Install attribution. Nothing in the app calls it yet; DefaultSdk only holds it.
 */
public class AttributionService {
  private final SdkSettings sdkSettings;
  private final ApiClient apiClient;
  private final UrlBuilder urlBuilder;
  private final RequestHeaders requestHeaders;

  public AttributionService(SdkSettings sdkSettings, ApiClient apiClient, UrlBuilder urlBuilder, RequestHeaders requestHeaders) {
    this.sdkSettings = sdkSettings;
    this.apiClient = apiClient;
    this.urlBuilder = urlBuilder;
    this.requestHeaders = requestHeaders;
  }
}
