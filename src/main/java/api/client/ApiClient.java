/*
 * Sends HTTP requests through the injected OkHttpClient and reports their results on the Android
 * main thread. GET calls can turn a parameter map into a URL-encoded query string. POST calls send
 * a JSONObject either as a JSON body or as a single form field named "payload". Both kinds of call
 * add a random "uuid" header and, while authToken is non-null, an Authorization header, then
 * enqueue the call with a callback built by createCallback. fetchBitmap works differently: it runs
 * its call synchronously and returns the decoded image.
 */
package api.client;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

import logging.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;

public class ApiClient {
  private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
  private static final MediaType FORM_MEDIA_TYPE =
      MediaType.get("application/x-www-form-urlencoded; charset=utf-8");

  private OkHttpClient client;
  /**
   * Sent unchanged as the Authorization header when non-null; while it is null, requests go out
   * without that header.
   */
  private String authToken;

  public ApiClient(OkHttpClient client) {
    super();
    this.client = client;
  }

  // Results are delivered to the callback on the main thread.
  private Callback createCallback(final String method, final String url,
      final HttpCallback callback) {
    // Non-2xx responses, 304 included, reach onResponse with the body and code. A 2xx response
    // reaches only a SuccessCallback's onSuccess, so a plain HttpCallback is told nothing when a
    // request succeeds.
    return new Callback() {
      @Override
      public void onFailure(Call call, final IOException e) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            Logger.exception("HTTP " + method + " response failure URL: "
                + call.request().url().toString(), e);
            if (callback != null) {
              callback.onFailure(e);
            }
          }
        });
      }

      @Override
      public void onResponse(Call call, final Response response) throws IOException {
        // Read on the OkHttp thread before posting, because string() blocks and the body can be
        // consumed only once.
        final String responseBody = response.body().string();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (!response.isSuccessful()) {
              if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                Logger.warn("HTTP " + method + " unexpected response Code: "
                    + response.code() + ", URL: " + url + ", Response: " + responseBody);
              } else {
                Logger.error("HTTP " + method + " unexpected response Code: "
                    + response.code() + ", URL: " + url + ", Response: " + responseBody);
              }

              if (callback != null) {
                callback.onResponse(responseBody, response.code());
              }
            } else {
              Logger.debug("HTTP " + method + " response success URL: " + url + ", Response: "
                      + responseBody);
              if (callback != null && callback instanceof SuccessCallback) {
                ((SuccessCallback) callback).onSuccess(responseBody, response.code());
              }
            }
          }
        });
      }
    };
  }

  public void getWithParams(String url, String ip, Map<?, ?> params,
      HttpCallback callback) throws UnsupportedEncodingException {
    Logger.debug(
        "HTTP GET request URL: " + url + ((params != null) ? (", Parameters: " + params.toString()) : ""));

    // append the parameters as the query string
    if (params != null) {
      StringBuilder sb = new StringBuilder(url);
      for (Map.Entry<?, ?> entry : params.entrySet()) {
        String key = URLEncoder.encode(entry.getKey().toString(), "UTF-8");
        String val = URLEncoder.encode(entry.getValue().toString(), "UTF-8");

        if (!sb.toString().contains("?")) {
          sb.append("?").append(key).append("=").append(val);
        } else {
          sb.append("&").append(key).append("=").append(val);
        }
      }

      url = sb.toString();
    }

    getWithHeaders(url, ip, callback);
  }

  public void getWithHeaders(String url, String ip, HttpCallback callback) {
    if (ip != null) Logger.debug("header -- X-Real-IP " + ip);

    // X-Real-IP is always sent, as an empty string when ip is null.
    Request.Builder builder = new Request.Builder().url(url)
        .get()
        .addHeader("uuid", UUID.randomUUID().toString())
        .addHeader("X-Real-IP", (ip == null) ? "" : ip);

    Request request = (authToken != null)
        ? builder.addHeader("Authorization", authToken).build() : builder.build();
    // The URL used in log messages includes any query string added by getWithParams.
    Callback responseCallback = createCallback("GET", url, callback);

    // enqueue returns at once; the outcome arrives later through createCallback's posting to the
    // main thread.
    client.newCall(request).enqueue(responseCallback);
  }

  public void postJson(String url, JSONObject payload, SuccessCallback callback) {
    postRequest(false, url, payload, callback);
  }

  public void postForm(String url, JSONObject payload, SuccessCallback callback) {
    postRequest(true, url, payload, callback);
  }

  private void postRequest(boolean useForm, String url, JSONObject payload,
      SuccessCallback callback) {
    // payload must be non-null; its compact JSON text is the body in both modes.
    String formattedPayload = payload.toString();

    RequestBody body;
    if (useForm) {
      // The whole JSON text becomes the value of one form field, which OkHttp URL-encodes;
      // encodedValue(0) below reads that field.
      FormBody formBody =
          new FormBody.Builder().add("payload", formattedPayload).build();
      body = formBody;

      Logger.debug("HTTP POST request URL: " + url + ", Payload before URL encoding:\n"
          + formattedPayload);
      Logger.verbose("Payload after URL encoding: " + formBody.encodedValue(0));
    } else {
      body = RequestBody.create(JSON_MEDIA_TYPE, formattedPayload);
      Logger.debug("HTTP POST request URL: " + url + ", Payload:\n"
          + formattedPayload);
    }

    Request.Builder builder = new Request.Builder().url(url)
        .post(body)
        .addHeader("uuid", UUID.randomUUID().toString());

    Request request = (authToken != null)
        ? builder.addHeader("Authorization", authToken).build() : builder.build();
    Callback responseCallback = createCallback("POST", url, callback);

    client.newCall(request).enqueue(responseCallback);
  }

  public Bitmap fetchBitmap(String url) {
    Request request = new Request.Builder().url(url).build();
    // execute() blocks the calling thread, so Android forbids calling this from the main thread.
    // The status code is not consulted, and the response is closed after decoding. Null comes back
    // on an IOException or when BitmapFactory cannot decode the bytes.
    try (Response response = client.newCall(request).execute()) {
      return BitmapFactory.decodeStream(response.body().byteStream());
    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }
}
