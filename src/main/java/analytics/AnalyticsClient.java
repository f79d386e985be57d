/*
 * Gathers the API client, the shared request fields, the SDK settings and the URL builder that
 * analytics uploads need. The constructor only stores them in final fields, and no method here
 * reads them or talks to the network.
 */
package analytics;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

/**
 * Analytics uploads. Nothing in the app calls it yet; the component builds it for TrackerService.
 */
public class AnalyticsClient {
  private final ApiClient apiClient;
  private final RequestHeaders requestHeaders;
  private final SdkSettings sdkSettings;
  private final UrlBuilder urlBuilder;

  public AnalyticsClient(ApiClient apiClient, RequestHeaders requestHeaders, SdkSettings sdkSettings, UrlBuilder urlBuilder) {
    this.apiClient = apiClient;
    this.requestHeaders = requestHeaders;
    this.sdkSettings = sdkSettings;
    this.urlBuilder = urlBuilder;
  }
}
