package sdk.core;

import android.app.Application;

import api.client.EndpointProvider;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts the SDK the way MainApplication does, but with every endpoint on a local MockWebServer
 * (DefaultSdk's sharedConfig seam). Robolectric keeps statics between tests, so the instance the
 * app's own start made is dropped first.
 */
public final class TestSdk {
  public static DefaultSdk start(Application app, MockWebServer server, SdkOptions options) {
    DefaultSdk.Companion.setSharedConfig(new LocalEndpoints(server));
    MarketingSdk.instance = null;
    return (DefaultSdk) MarketingSdk.Companion.init(app, options);
  }

  public static DefaultSdk start(Application app, MockWebServer server) {
    return start(app, server, new SdkOptions("betlyar:test-token", app.getClass(), android.R.drawable.ic_dialog_info,
        true, -1, null, null, null));
  }

  /** Each endpoint is a path on the server named after it, e.g. /session/end. */
  static final class LocalEndpoints implements EndpointProvider {
    private final MockWebServer server;

    LocalEndpoints(MockWebServer server) {
      this.server = server;
    }

    private String url(String path) {
      return server.url(path).toString();
    }

    @Override public String analyticsUrl() { return url("/analytics"); }
    @Override public String interstitialUrl() { return url("/interstitial"); }
    @Override public String sessionEndUrl() { return url("/session/end"); }
    @Override public String sessionUrl() { return url("/session"); }
    @Override public String configUrl() { return url("/config"); }
    @Override public String trackingIdUrl() { return url("/session/tracking_id"); }
    @Override public String registerEventUrl() { return url("/register_app_event"); }
    @Override public String deviceUrl() { return url("/device"); }
    @Override public String proxyUrl() { return url("/proxy"); }
  }
}
