/*
 * Builds the stream address from the stream id and from the org and token parts of the stored app
 * key. It then starts the full-screen video activity, passing the address, the stream id and the
 * phase as extras.
 */
package video;

import android.app.Activity;
import android.content.Intent;

import com.pribelix.android.sdk.internal.content.video_player.FullScreenVideoActivity;

import api.RequestHeaders;
import api.client.ApiClient;
import api.client.UrlBuilder;
import settings.SdkSettings;

/**
 * Plays a stream full screen from its proxy URL.
 */
public class VideoPlayerService {
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final RequestHeaders requestHeaders;
  private final UrlBuilder urlBuilder;

  public VideoPlayerService(SdkSettings settings, ApiClient apiClient,
      RequestHeaders requestHeaders, UrlBuilder urlBuilder) {
    this.settings = settings;
    this.apiClient = apiClient;
    this.requestHeaders = requestHeaders;
    this.urlBuilder = urlBuilder;
  }

  public void play(String streamId, String phase, Activity activity) {
    // The org and token come from getOrg and getAppToken, so before an app key is stored both are
    // null and are passed to the URL builder as null.
    String url = urlBuilder.sportradarStreamUrl(streamId, settings.getOrg(),
        settings.getAppToken());
    Intent intent = new Intent(activity, FullScreenVideoActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("ol_stream_id", streamId);
    // The phase goes under "p", the same extra name that SessionService.handleDeepLink reads.
    intent.putExtra("p", phase);
    activity.startActivity(intent);
  }
}
