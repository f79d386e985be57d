/*
 * Answers canShowNotifications from the app-wide notification switch alone, so channel importance
 * and blocked groups never affect the result; true here means only that the user has not turned
 * off the app's notifications.
 */
package notification;

import androidx.core.app.NotificationManagerCompat;

import settings.SdkSettings;

/**
 * Up to API 25 there are no channels: only the app-wide switch counts.
 */
public class LegacyIdentity implements IdentityService {
  private final NotificationManagerCompat notificationCompat;
  private final SdkSettings sdkSettings;

  public LegacyIdentity(NotificationManagerCompat notificationCompat, SdkSettings sdkSettings) {
    this.notificationCompat = notificationCompat;
    this.sdkSettings = sdkSettings;
  }

  @Override
  public boolean canShowNotifications() {
    return notificationCompat.areNotificationsEnabled();
  }
}
