/*
 * Supplies one base URL per back-end service: analytics, interstitials, session start and end,
 * config, tracking ids, event registration, device and proxy.
 */
package api.client;

/**
 * The base URLs that UrlBuilder builds on. DefaultEndpoints supplies the fixed production ones.
 */
public interface EndpointProvider {
  String analyticsUrl();

  String interstitialUrl();

  String sessionEndUrl();

  String sessionUrl();

  String configUrl();

  String trackingIdUrl();

  String registerEventUrl();

  String deviceUrl();

  String proxyUrl();
}
