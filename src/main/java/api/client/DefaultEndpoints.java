/*
 * Supplies a fixed HTTPS address for each EndpointProvider method, so UrlBuilder can form request
 * URLs without any configuration. Session, session end and tracking share one API host and path
 * prefix. Analytics, config, events, device, interstitial and proxy each use their own host.
 */
package api.client;

public class DefaultEndpoints implements EndpointProvider {
  @Override
  public String analyticsUrl() {
    return "https://mdn.pushvendor.example/message/analytics";
  }

  @Override
  public String interstitialUrl() {
    return "https://interstitial-content.pushvendor.example";
  }

  @Override
  public String sessionEndUrl() {
    return "https://api.pushvendor.example/0.8/session/end";
  }

  @Override
  public String sessionUrl() {
    return "https://api.pushvendor.example/0.8/session";
  }

  @Override
  public String configUrl() {
    return "https://config.pushvendor.example";
  }

  @Override
  public String trackingIdUrl() {
    return "https://api.pushvendor.example/0.8/session/tracking_id";
  }

  @Override
  public String registerEventUrl() {
    return "https://events-api.pushvendor.example/0.8/register_app_event";
  }

  @Override
  public String deviceUrl() {
    return "https://ws.pushvendor.example/v1/device";
  }

  @Override
  public String proxyUrl() {
    return "https://third-party-proxy.prod.cloud-pushvendor.example";
  }
}
