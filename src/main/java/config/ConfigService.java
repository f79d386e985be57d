/*
 * Fetches the remote config, stores its raw JSON text in private shared preferences, and answers
 * lookups from that stored copy. addListener both registers a listener and starts a fetch, so each
 * registration costs one network request, and every listener registered so far hears its outcome.
 * Lookups reparse the stored text on each call and never wait for a fetch. Before the first
 * successful load they see no config, and a failed load leaves the last good copy in place.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.client.ApiClient;
import api.client.SuccessCallback;
import api.client.UrlBuilder;
import logging.Logger;
import settings.SdkSettings;

/**
 * The app's remote config: loaded from the vendor, cached, and announced to listeners.
 */
public class ConfigService {
  public enum ConfigStatus {
    LOADED, ERROR
  }

  public enum ConfigType {
    GEO("geo");

    private final String key;

    ConfigType(String key) {
      this.key = key;
    }
  }

  public interface Listener {
    void onConfig(ConfigStatus status);
  }

  private final SharedPreferences prefs;
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final UrlBuilder urlBuilder;
  /**
   * No method removes a listener, so each one keeps hearing every later load result.
   */
  private final List<Listener> listeners = new ArrayList<>();

  public ConfigService(Context context, SdkSettings settings, ApiClient apiClient, UrlBuilder urlBuilder) {
    this.prefs = context.getSharedPreferences("com.pribelix.sdk.config", Context.MODE_PRIVATE);
    this.settings = settings;
    this.apiClient = apiClient;
    this.urlBuilder = urlBuilder;
  }

  public boolean hasConfig(ConfigType type) {
    JSONObject config = cached();
    return config != null && config.has(type.key);
  }

  public JSONObject getConfig(ConfigType type) {
    JSONObject config = cached();
    // optJSONObject gives null for a missing key or a non-object value, so hasConfig can be true
    // while this returns null.
    return config == null ? null : config.optJSONObject(type.key);
  }

  /**
   * Adds the listener and loads the config; every listener is told how the load went.
   */
  public void addListener(Listener listener) {
    listeners.add(listener);
    Map<String, String> params = new HashMap<>();
    params.put("org", settings.getOrg());
    params.put("app_token", settings.getAppToken());
    params.put("sdk_id", settings.getSdkId());
    try {
      apiClient.getWithParams(urlBuilder.configBaseUrl(), null, params, new SuccessCallback() {
        @Override
        public void onSuccess(String content, int statusCode) {
          try {
            // The body is parsed only to reject non-JSON before it replaces the cache; the raw
            // text is stored and reparsed on each lookup.
            new JSONObject(content);
            // apply updates memory at once and disk later, so the listeners notified next already
            // read the new config.
            prefs.edit().putString("config", content).apply();
            notifyListeners(ConfigStatus.LOADED);
          } catch (JSONException e) {
            Logger.exception("Remote config was not JSON", e);
            notifyListeners(ConfigStatus.ERROR);
          }
        }

        @Override
        public void onFailure(IOException e) {
          notifyListeners(ConfigStatus.ERROR);
        }

        @Override
        public void onResponse(String content, int statusCode) {
          // Responses that onSuccess does not receive count as errors and leave the cached config
          // untouched.
          notifyListeners(ConfigStatus.ERROR);
        }
      });
    } catch (UnsupportedEncodingException e) {
      notifyListeners(ConfigStatus.ERROR);
    }
  }

  private void notifyListeners(ConfigStatus status) {
    // Iterating a copy lets a listener call addListener from onConfig without a
    // ConcurrentModificationException. A listener added this way hears only later results.
    for (Listener listener : new ArrayList<>(listeners)) {
      listener.onConfig(status);
    }
  }

  private JSONObject cached() {
    String json = prefs.getString("config", null);
    try {
      return json == null ? null : new JSONObject(json);
    } catch (JSONException e) {
      // A corrupt cached string reads as no config rather than throwing.
      return null;
    }
  }
}
