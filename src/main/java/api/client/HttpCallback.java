/*
 * Receives a failed request's IOException, or the response body and status code.
 */
package api.client;

import java.io.IOException;

public interface HttpCallback {
  void onFailure(IOException e);
  void onResponse(String content, int statusCode);
}
