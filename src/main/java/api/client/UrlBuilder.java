/*
 * Builds request URLs from an EndpointProvider's base addresses. Most methods return a base
 * unchanged, while a few append path segments or a query parameter.
 */
package api.client;

import android.net.Uri;

public class UrlBuilder {
  private EndpointProvider endpoints;

  public UrlBuilder(EndpointProvider endpoints) {
    super();
    this.endpoints = endpoints;
  }

  public String trackingUrl() {
    return endpoints.trackingIdUrl();
  }

  public String configBaseUrl() {
    return endpoints.configUrl();
  }

  public String deviceBaseUrl() {
    return endpoints.deviceUrl();
  }

  /**
   * org is inserted as given, while appToken and id pass through Uri.encode; for example, id "a b"
   * becomes "a%20b".
   */
  public String interstitialUrl(String org, String appToken, String id) {
    return endpoints.interstitialUrl() + "/" + org + "/" + Uri.encode(appToken)
        + "/interstitial/" + Uri.encode(id);
  }

  public String analyticsUrl() {
    return endpoints.analyticsUrl();
  }

  /**
   * appKey is appended without encoding.
   */
  public String registerEventUrlWithKey(String appKey) {
    return endpoints.registerEventUrl() + "?app_key=" + appKey;
  }

  public String sessionEndUrl() {
    return endpoints.sessionEndUrl();
  }

  public String sessionUrl() {
    return endpoints.sessionUrl();
  }

  /**
   * None of the three arguments is encoded, so each must already be safe to place in a URL path.
   */
  public String sportradarStreamUrl(String gameId, String org, String appToken) {
    return endpoints.proxyUrl() + "/" + org + "/" + appToken + "/sportradar/streams/"
        + gameId + "/hls-manifest";
  }
}
