/*
 * Copies one theme id from the app's generated R class into a constant.
 */
package splash;

import com.lannevio.us.betly.ar.R;

/**
 * The app's boot-splash themes.
 */
public final class SplashStyles {
  public static final int DEFAULT = R.style.BootTheme;
}
