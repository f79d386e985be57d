/*
 * Wraps the platform LocationManager for one context: hasPermission() checks for fine or coarse
 * location, requestUpdates() picks a provider from the granted permission and registers the
 * listener on the main looper, and removeUpdates() unregisters it. The manager is looked up from
 * the context on every call.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Location updates from the platform LocationManager, delivered on the main thread.
 */
public class LocationClient {
  private final Context context;

  public LocationClient(Context context) {
    this.context = context;
  }

  public boolean hasPermission() {
    // Either permission is enough; coarse location alone passes.
    return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  /**
   * GPS when fine location is granted, the network provider otherwise. Call only with
   * hasPermission().
   */
  @SuppressWarnings("MissingPermission")
  public void requestUpdates(long intervalMillis, float minDistanceMeters, LocationListener listener) {
    // Fine location gives GPS, while coarse alone gives the network provider; the check runs again
    // here rather than relying on an earlier hasPermission() result.
    String provider = granted(Manifest.permission.ACCESS_FINE_LOCATION)
        ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    // The main looper makes the callbacks run on the main thread, whatever thread calls this.
    manager().requestLocationUpdates(provider, intervalMillis, minDistanceMeters, listener, Looper.getMainLooper());
  }

  public void removeUpdates(LocationListener listener) {
    manager().removeUpdates(listener);
  }

  private LocationManager manager() {
    return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  private boolean granted(String permission) {
    // Context.checkSelfPermission needs API level 23 or later.
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
