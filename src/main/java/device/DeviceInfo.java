/*
 * Reports device facts read from platform statics: maker and model, OS release with API level, and
 * the default locale and time zone, each read again on every call.
 */
package device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about the device that go with every request.
 */
public class DeviceInfo {
  private final Context context;

  public DeviceInfo(Context context) {
    this.context = context;
  }

  public String model() {
    return Build.MANUFACTURER + " " + Build.MODEL;
  }

  public String osVersion() {
    // For example, release 14 at API level 34 gives "Android 14 (34)".
    return "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
  }

  public String locale() {
    return Locale.getDefault().toString();
  }

  public String timeZone() {
    return TimeZone.getDefault().getID();
  }
}
