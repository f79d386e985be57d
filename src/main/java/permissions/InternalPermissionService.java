/*
 * Tracks the notification permission in settings. requestNotificationPermission marks it as asked,
 * stores the current grant and, from API 33, shows the system request; refresh later reads the
 * grant again and stores it when it differs. The request result is not read here, so the stored
 * value catches up only on the next refresh.
 */
package permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import interstitial.InterstitialService;
import settings.SdkSettings;

/**
 * Asks for the notification permission when an interstitial requests it, and keeps the recorded
 * state in settings up to date once it has been asked for.
 */
public class InternalPermissionService {
  /**
   * Request code passed to requestPermissions; it comes back with the result in the activity's
   * onRequestPermissionsResult.
   */
  private static final int NOTIFICATION_PERMISSION_REQUEST = 1;

  private final InterstitialService interstitialService;
  private final SdkSettings settings;

  public InternalPermissionService(InterstitialService interstitialService,
      SdkSettings settings) {
    this.interstitialService = interstitialService;
    this.settings = settings;
  }

  /**
   * After a request was made, records the current notification permission when it differs from
   * the recorded one.
   */
  public void refresh() {
    // Before any request, the stored permission is left untouched.
    if (!settings.isPermissionRequested()) {
      return;
    }
    boolean granted = isGranted(interstitialService.getContext());
    if (granted != settings.getNotificationPermission()) {
      settings.setNotificationPermission(granted);
    }
  }

  public void requestNotificationPermission(FragmentActivity activity) {
    settings.setPermissionRequested(true);
    // Stored before the dialog, so it holds the grant from before the user answers; on API 33 with
    // the permission not yet granted, false is stored.
    settings.setNotificationPermission(isGranted(activity));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ActivityCompat.requestPermissions(activity,
          new String[] {Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST);
    }
  }

  // From API 33 notifications need the POST_NOTIFICATIONS runtime permission; before that only
  // the user's notification switch for the app counts.
  private boolean isGranted(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
          == PackageManager.PERMISSION_GRANTED;
    }
    return NotificationManagerCompat.from(context).areNotificationsEnabled();
  }
}
