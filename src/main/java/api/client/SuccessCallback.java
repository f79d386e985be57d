/*
 * Adds onSuccess, which ApiClient calls with the body and code of 2xx responses.
 */
package api.client;

public interface SuccessCallback extends HttpCallback {
  void onSuccess(String content, int statusCode);
}
