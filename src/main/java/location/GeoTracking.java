/*
 * Acts as the location listener that GeoService registers: each update becomes a JSON object with
 * the SDK id, coordinates, accuracy and fix time, which is posted to the device base URL with
 * /location appended.
 */
package location;

import android.location.Location;
import android.location.LocationListener;

import org.json.JSONException;
import org.json.JSONObject;

import api.client.ApiClient;
import api.client.UrlBuilder;
import config.ConfigService;
import settings.SdkSettings;

/**
 * Posts each location update to the vendor's device endpoint.
 */
public class GeoTracking implements LocationListener {
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final LocationSettings locationSettings;
  private final GeoService geoService;
  private final ConfigService configService;
  private final UrlBuilder urlBuilder;

  public GeoTracking(SdkSettings settings, ApiClient apiClient, LocationSettings locationSettings,
      GeoService geoService, ConfigService configService, UrlBuilder urlBuilder) {
    this.settings = settings;
    this.apiClient = apiClient;
    this.locationSettings = locationSettings;
    this.geoService = geoService;
    this.configService = configService;
    this.urlBuilder = urlBuilder;
  }

  @Override
  public void onLocationChanged(Location location) {
    JSONObject payload = new JSONObject();
    try {
      // The SDK id is read from settings on every update, not once at construction.
      payload.put("sdk_id", settings.getSdkId());
      payload.put("latitude", location.getLatitude());
      payload.put("longitude", location.getLongitude());
      // Accuracy is the platform's estimate in meters; the time that follows is the fix's own UTC
      // time in milliseconds, not the time of sending.
      payload.put("accuracy", location.getAccuracy());
      payload.put("time", location.getTime());
    } catch (JSONException e) {
      // put only fails for a null name or a non-finite number, so a failure is not expected and is
      // rethrown unchecked.
      throw new IllegalStateException(e);
    }
    apiClient.postJson(urlBuilder.deviceBaseUrl() + "/location", payload, null);
  }
}
