/*
 * Classifies a link tapped inside an interstitial: http and https links go to an outside viewer,
 * the SDK's notification permission link starts that permission request, and anything else is left
 * to the caller, as the boolean result tells.
 */
package interstitial;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import permissions.InternalPermissionService;
import settings.SdkSettings;

/**
 * Decides what a link tapped inside an interstitial does. Web links open outside the app;
 * pribelix://permission/notifications asks for the notification permission.
 */
public class InterstitialUrlHandler {
  private final SdkSettings settings;
  private final InternalPermissionService internalPermissionService;

  public InterstitialUrlHandler(SdkSettings settings,
      InternalPermissionService internalPermissionService) {
    this.settings = settings;
    this.internalPermissionService = internalPermissionService;
  }

  /**
   * Returns true when the link was handled here, false when the caller should handle it.
   */
  public boolean handle(Uri uri, FragmentActivity activity) {
    String scheme = uri.getScheme();
    // Case is ignored, so HTTPS links match too; a link with no scheme matches neither check and
    // returns false.
    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      return true;
    }
    // The host is compared ignoring case but the path exactly, so /Notifications or
    // /notifications/ falls through to false.
    if ("pribelix".equalsIgnoreCase(scheme) && "permission".equalsIgnoreCase(uri.getHost())
        && "/notifications".equals(uri.getPath())) {
      internalPermissionService.requestNotificationPermission(activity);
      return true;
    }
    return false;
  }
}
