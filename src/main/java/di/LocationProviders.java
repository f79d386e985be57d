/*
 * Returns a fused location client only when enabled is true, and otherwise null without calling
 * LocationServices; a null enabled throws on unboxing.
 */
package di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public abstract class LocationProviders {

    static FusedLocationProviderClient provideFusedLocation(Boolean enabled, Context context) {
        if (enabled) {
            return LocationServices.getFusedLocationProviderClient(context);
        }

        return null;
    }
}
