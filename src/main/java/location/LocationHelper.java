/*
 * Keeps the Context and TimeProvider it is built with; it has no methods, so holding these two
 * references is all it does.
 */
package location;

import android.content.Context;
import device.TimeProvider;

/**
 * Location helpers. Nothing calls it yet; GeoService holds it.
 */
public class LocationHelper {
  private final Context context;
  private final TimeProvider timeProvider;

  public LocationHelper(Context context, TimeProvider timeProvider) {
    this.context = context;
    this.timeProvider = timeProvider;
  }
}
