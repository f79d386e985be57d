/*
 * Fetches a placement's interstitial from the server and launches it. show() builds the placement
 * URL from the org and app token, sends last_seen and time as parameters, and in the success
 * callback turns the JSON answer into extras on a copy of the target intent before starting it.
 * The default intent and the last-seen time live in SdkSettings, are written through
 * setDefaultIntent and updateLastSeen, and are read on each show().
 */
package interstitial;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.SuccessCallback;
import api.client.UrlBuilder;
import logging.Logger;
import placement.Placement;
import settings.SdkSettings;

/**
 * Fetches the interstitial for a placement and, when there is content, starts the interstitial
 * activity with it.
 */
public class InterstitialService {
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final RequestHeaders requestHeaders;
  private final UrlBuilder urlBuilder;
  private final Context context;

  public InterstitialService(SdkSettings settings, ApiClient apiClient,
      RequestHeaders requestHeaders, UrlBuilder urlBuilder, Context context) {
    this.settings = settings;
    this.apiClient = apiClient;
    this.requestHeaders = requestHeaders;
    this.urlBuilder = urlBuilder;
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  /**
   * Asks for the placement's content with the last-seen time and the given time. A 2xx answer
   * with a non-empty "html" starts the intent (or the default one when null); anything else shows
   * nothing.
   */
  public void show(long time, Placement placement, Intent intent) {
    String url = urlBuilder.interstitialUrl(settings.getOrg(), settings.getAppToken(),
        placement.getId());
    // The target is fixed before the request, so a default intent changed while the request is in
    // flight is not used.
    final Intent target = (intent != null) ? intent : settings.getDefaultIntent();

    // LinkedHashMap keeps insertion order, so last_seen comes before time.
    Map<String, Long> params = new LinkedHashMap<>();
    params.put("last_seen", settings.getLastSeen());
    params.put("time", time);

    try {
      apiClient.getWithParams(url, null, params, new SuccessCallback() {
        @Override
        public void onSuccess(String content, int statusCode) {
          // 204 No Content or an empty body both mean nothing to show; this check runs before
          // parsing because an empty string is not valid JSON.
          if (statusCode == HttpURLConnection.HTTP_NO_CONTENT || content.isEmpty()) {
            Logger.debug("No interstitial for placement " + placement.getId());
            return;
          }
          try {
            JSONObject json = new JSONObject(content);
            // A missing html key yields the empty fallback, so it is treated the same as empty
            // html.
            String html = json.optString("html", "");
            if (html.isEmpty()) {
              Logger.debug("No interstitial for placement " + placement.getId());
              return;
            }
            // Copying the target keeps these extras off the default intent stored in settings.
            Intent launch = new Intent(target);
            launch.putExtra("htmlContent", html);
            // show_close and closeable default to true when absent, and p defaults to an empty
            // string.
            launch.putExtra("showClose", json.optBoolean("show_close", true));
            launch.putExtra("isCloseable", json.optBoolean("closeable", true));
            launch.putExtra("pHash", json.optString("p", ""));
            // The context may not be an Activity, and starting an activity from outside one needs
            // NEW_TASK.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
          } catch (JSONException e) {
            Logger.exception("Could not read interstitial response", e);
          }
        }

        @Override
        public void onFailure(IOException e) {
          Logger.exception("Could not fetch interstitial", e);
        }

        @Override
        public void onResponse(String content, int statusCode) {
          Logger.error("Interstitial request answered " + statusCode);
        }
      });
    } catch (UnsupportedEncodingException e) {
      // The request could not be built; this is logged and nothing is shown.
      Logger.exception("Could not build interstitial request", e);
    }
  }

  public void setDefaultIntent(Intent intent) {
    settings.setDefaultIntent(intent);
  }

  /**
   * The stored time is sent as last_seen by the next show().
   */
  public void updateLastSeen(long time) {
    settings.setLastSeen(time);
  }
}
