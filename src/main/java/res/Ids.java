/*
 * Copies four view ids from the app's generated R class into constants, and the private
 * constructor blocks instances.
 */
package res;

import com.lannevio.us.betly.ar.R;

/**
 * The app's view ids used by the SDK's activities.
 */
public final class Ids {
  public static final int media3Player = R.id.media3Player;
  public static final int playerView = R.id.playerView;
  public static final int closeButton = R.id.closeButton;
  public static final int loadingIndicator = R.id.loadingIndicator;

  private Ids() {
  }
}
