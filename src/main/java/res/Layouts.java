/*
 * Copies three layout ids from the app's generated R class into constants, and the private
 * constructor blocks instances.
 */
package res;

import com.lannevio.us.betly.ar.R;

/**
 * The app's layout resources used by the SDK's activities.
 */
public final class Layouts {
  public static final int interstitial = R.layout.ol_interstitial;
  public static final int videoPlayer = R.layout.ol_video_player;
  public static final int videoPlayerLegacy = R.layout.ol_video_player_legacy;

  private Layouts() {
  }
}
