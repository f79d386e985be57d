/*
 * Assembles the fields that every request body shares from the settings, app details and device
 * info. build reads each value anew on every call. A changed setting, such as the tracking id,
 * therefore shows up in the next request without this object being rebuilt.
 */
package api;

import org.json.JSONException;
import org.json.JSONObject;

import device.AppDetails;
import device.DeviceInfo;
import settings.SdkSettings;

/**
 * The common fields that every request body to the vendor carries.
 */
public class RequestHeaders {
  private final SdkSettings settings;
  private final DeviceInfo deviceInfo;
  private final AppDetails appDetails;

  public RequestHeaders(SdkSettings settings, DeviceInfo deviceInfo, AppDetails appDetails) {
    this.settings = settings;
    this.deviceInfo = deviceInfo;
    this.appDetails = appDetails;
  }

  /**
   * A new object on every call, so callers can add their own fields to it.
   */
  public JSONObject build() {
    JSONObject json = new JSONObject();
    try {
      // org.json drops a key whose value is null. A null from any getter here, such as a missing
      // version name, leaves that field out of the body instead of sending null.
      json.put("sdk_id", settings.getSdkId());
      json.put("sdk_version", settings.getVersion());
      json.put("org", settings.getOrg());
      json.put("app_token", settings.getAppToken());
      json.put("app_name", appDetails.appName());
      json.put("app_package", appDetails.packageName());
      json.put("app_version", appDetails.versionName());
      json.put("device_model", deviceInfo.model());
      json.put("os_version", deviceInfo.osVersion());
      json.put("locale", deviceInfo.locale());
      json.put("time_zone", deviceInfo.timeZone());
      json.put("tracking_id", settings.getTrackingId());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    return json;
  }
}
