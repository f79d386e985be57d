/*
 * Holds what a fused-location source needs: context, location settings, clock and a fused location
 * client, each stored as given at construction.
 */
package location;

import android.content.Context;
import com.google.android.gms.location.FusedLocationProviderClient;
import device.TimeProvider;

/**
 * Fused-location source; null client while the component is built disabled. Nothing calls it yet; GeoService holds it.
 */
public class GeoLocation {
  private final Context context;
  private final LocationSettings locationSettings;
  private final TimeProvider timeProvider;
  private final FusedLocationProviderClient fusedLocationClient;

  /**
   * No argument is checked, so a null client is stored as it is.
   */
  public GeoLocation(Context context, LocationSettings locationSettings, TimeProvider timeProvider, FusedLocationProviderClient fusedLocationClient) {
    this.context = context;
    this.locationSettings = locationSettings;
    this.timeProvider = timeProvider;
    this.fusedLocationClient = fusedLocationClient;
  }
}
