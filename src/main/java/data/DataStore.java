/*
 * Asks the vendor which split-test notification variant to show for a campaign and text, and hands
 * the parsed variant or null to a caller-supplied callback. The settings give the sdk id, the URL
 * builder gives the config base URL, and the API client runs the GET. parseSplitTest turns a
 * success body into the result.
 */
package data;

import android.app.NotificationManager;

import androidx.work.WorkManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.client.ApiClient;
import api.client.SuccessCallback;
import api.client.UrlBuilder;
import core.SplitTestNotification;
import logging.Logger;
import settings.SdkSettings;

/**
 * Asks the vendor for the data behind local notifications.
 */
public class DataStore {
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final WorkManager workManager;
  private final NotificationManager notificationManager;
  private final UrlBuilder urlBuilder;

  public DataStore(SdkSettings settings, ApiClient apiClient, WorkManager workManager,
      NotificationManager notificationManager, UrlBuilder urlBuilder) {
    this.settings = settings;
    this.apiClient = apiClient;
    this.workManager = workManager;
    this.notificationManager = notificationManager;
    this.urlBuilder = urlBuilder;
  }

  public interface Callback {
    void onResult(SplitTestNotification result);
  }

  /**
   * GET <config base>/split_test?sdk_id=..&campaign=..&text=.. The answer is the variant from a
   * 2xx JSON body {"text": .., "campaign": ..} (campaign defaults to the one asked for), or null
   * for an empty body, a body without text, any other status or a failed request. The callback
   * runs on the main thread.
   */
  public void splitTestNotification(String text, final String campaign, final Callback callback) {
    // LinkedHashMap keeps the parameters in insertion order: sdk_id, campaign, text.
    Map<String, String> params = new LinkedHashMap<>();
    params.put("sdk_id", settings.getSdkId());
    params.put("campaign", campaign);
    params.put("text", text);

    try {
      apiClient.getWithParams(urlBuilder.configBaseUrl() + "/split_test", null, params,
          new SuccessCallback() {
            @Override
            public void onSuccess(String content, int statusCode) {
              callback.onResult(parseSplitTest(content, campaign));
            }

            @Override
            public void onResponse(String content, int statusCode) {
              callback.onResult(null);
            }

            @Override
            public void onFailure(IOException e) {
              callback.onResult(null);
            }
          });
    } catch (UnsupportedEncodingException e) {
      // Even when the request cannot be built, the caller still gets a null answer rather than
      // none.
      Logger.exception("Split test request could not be built", e);
      callback.onResult(null);
    }
  }

  private static SplitTestNotification parseSplitTest(String content, String campaign) {
    // An empty body counts as no variant rather than as a parse error, so nothing is logged.
    if (content == null || content.isEmpty()) {
      return null;
    }
    try {
      JSONObject json = new JSONObject(content);
      // isNull is true for a missing key as well as for JSON null. Example with campaign "spring":
      // {"text":"Hi"} gives ("Hi", "spring"), {"text":"Hi","campaign":"b"} gives ("Hi", "b"), and
      // {"text":""} gives null.
      if (json.isNull("text") || json.getString("text").isEmpty()) {
        return null;
      }
      String variantCampaign = json.isNull("campaign") ? campaign : json.getString("campaign");
      // getString coerces non-string values, so {"text": 5} yields the text "5".
      return new SplitTestNotification(json.getString("text"), variantCampaign);
    } catch (JSONException e) {
      // Reached for a body that is not a JSON object, such as [] or plain text; the whole body
      // goes into the log message.
      Logger.exception("Split test response is not a JSON object: " + content, e);
      return null;
    }
  }
}
