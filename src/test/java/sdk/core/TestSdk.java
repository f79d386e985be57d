/*
 * Lets tests run the real SDK init against a local MockWebServer. start first installs an endpoint
 * provider whose every URL points at that server, then clears the static instance and calls init.
 * await drives the main looper until a condition holds. The two-argument start uses one fixed set
 * of options, so most tests share the same app key and token.
 */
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
    // This comes first so that init, which runs next, already sees the local endpoints.
    DefaultSdk.Companion.setSharedConfig(new LocalEndpoints(server));
    // Cleared on every start, so each call builds a fresh instance instead of returning one left
    // by an earlier start.
    MarketingSdk.instance = null;
    // The cast throws ClassCastException if init returns some other MarketingSdk type.
    return (DefaultSdk) MarketingSdk.Companion.init(app, options);
  }

  public static DefaultSdk start(Application app, MockWebServer server) {
    return start(app, server, new SdkOptions("betlyar:test-token", com.lannevio.us.betly.ar.MainActivity.class,
        android.R.drawable.ic_dialog_info, true, -1, null, null, null));
  }

  /**
   * Runs the main looper until the condition holds: ApiClient answers on OkHttp's threads and posts
   * the callbacks to the main thread.
   */
  public static void await(java.util.function.BooleanSupplier condition) {
    // The limit is 10 s of wall-clock time. The condition is tested before any idling, so one that
    // already holds returns without running the looper.
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      // idle() runs only the main-looper tasks that are due now, and the sleep gives OkHttp's
      // threads time to post more.
      org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
      try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }

  /** Each endpoint is a path on the server named after it, e.g. /session/end. */
  static final class LocalEndpoints implements EndpointProvider {
    private final MockWebServer server;

    LocalEndpoints(MockWebServer server) {
      this.server = server;
    }

    /**
     * Every endpoint resolves against the same server's host and port, so all SDK traffic is
     * recorded by one dispatcher.
     */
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
