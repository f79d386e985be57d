/*
 * Holds the geo settings taken from config JSON: applyConfig sets the interval and minimum
 * distance, updateMode sets the mode, and wantsUpdates and the getters read them back. The mode
 * stays null until updateMode runs.
 */
package location;

import android.content.Context;

import org.json.JSONObject;

/**
 * The geo config the vendor sent: its mode and how often locations are wanted.
 */
public class LocationSettings {
  /**
   * Index = the config's geo_mode value. Mode1 is no longer supported; Mode2 tracks locations.
   */
  public enum GeoMode {
    Mode1, Mode2
  }

  private final Context context;
  private final LocationClient locationClient;
  private GeoMode mode;
  /**
   * Defaults are 15 × 60 × 1000 = 900000 ms and 100 m; applyConfig keeps the current value when
   * its key is absent.
   */
  private long intervalMillis = 15 * 60 * 1000L;
  private float minDistanceMeters = 100f;

  public LocationSettings(Context context, LocationClient locationClient) {
    this.context = context;
    this.locationClient = locationClient;
  }

  public void applyConfig(JSONObject config) {
    intervalMillis = config.optLong("geo_interval_ms", intervalMillis);
    minDistanceMeters = (float) config.optDouble("geo_min_distance_m", minDistanceMeters);
  }

  public void updateMode(JSONObject config) {
    // A missing geo_mode reads as 0 and gives Mode1, a value of 1 gives Mode2, and any other
    // number throws ArrayIndexOutOfBoundsException.
    mode = GeoMode.values()[config.optInt("geo_mode")];
  }

  /**
   * True only once a config has set Mode2.
   */
  public boolean wantsUpdates() {
    return mode == GeoMode.Mode2;
  }

  public long getIntervalMillis() {
    return intervalMillis;
  }

  public float getMinDistanceMeters() {
    return minDistanceMeters;
  }
}
