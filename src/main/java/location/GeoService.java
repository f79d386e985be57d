/*
 * Turns location updates on or off for one listener: refresh() always removes the listener first,
 * then requests updates through LocationClient with the interval and minimum distance from
 * LocationSettings, but only when the settings want updates and a location permission is granted.
 */
package location;

import android.location.LocationListener;

/**
 * Runs location updates while the geo mode asks for them and location permission is held.
 */
public class GeoService {
  private final LocationSettings locationSettings;
  private final LocationClient locationClient;
  private final GeoLocation geoLocation;
  private final LocationHelper locationHelper;

  public GeoService(LocationSettings locationSettings, LocationClient locationClient,
      GeoLocation geoLocation, LocationHelper locationHelper) {
    this.locationSettings = locationSettings;
    this.locationClient = locationClient;
    this.geoLocation = geoLocation;
    this.locationHelper = locationHelper;
  }

  /**
   * Starts updates to the listener, or stops them when they are not wanted or not allowed.
   */
  public boolean refresh(LocationListener listener) {
    // Removing first means every refresh starts with no updates for this listener, so a false
    // result leaves none running.
    locationClient.removeUpdates(listener);
    if (!locationSettings.wantsUpdates() || !locationClient.hasPermission()) {
      return false;
    }
    // Interval and distance are read again on each refresh, so a settings change takes effect on
    // the next call.
    locationClient.requestUpdates(locationSettings.getIntervalMillis(), locationSettings.getMinDistanceMeters(), listener);
    return true;
  }
}
