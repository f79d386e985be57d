/*
 * Reads the host app's label, package name and version name from the Context each time one of them
 * is asked for.
 */
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Name, package and version of the app the SDK runs in.
 */
public class AppDetails {
  private final Context context;

  public AppDetails(Context context) {
    this.context = context;
  }

  public String appName() {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }

  public String packageName() {
    return context.getPackageName();
  }

  public String versionName() {
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // A null version name makes RequestHeaders leave app_version out of the request body.
      return null;
    }
  }
}
