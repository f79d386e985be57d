/*
 * Decides whether notifications can be shown by checking, in order, the app-wide switch, the SDK's
 * default channel and that channel's group, and stops at the first check that settles the answer.
 */
package notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import settings.SdkSettings;

/**
 * From API 26: the app-wide switch, the SDK channel's importance and its channel group.
 */
@TargetApi(Build.VERSION_CODES.O)
public class JobIdentity implements IdentityService {
  private final NotificationManagerCompat notificationCompat;
  private final SdkSettings sdkSettings;
  private final NotificationProcessor notificationProcessor;

  public JobIdentity(NotificationManagerCompat notificationCompat, SdkSettings sdkSettings,
      NotificationProcessor notificationProcessor) {
    this.notificationCompat = notificationCompat;
    this.sdkSettings = sdkSettings;
    this.notificationProcessor = notificationProcessor;
  }

  @Override
  public boolean canShowNotifications() {
    if (!notificationCompat.areNotificationsEnabled()) {
      return false;
    }
    String channelId = sdkSettings.getDefaultChannelId();
    // A null id skips the lookup; both a null id and a channel the system has not created yet
    // count as showable.
    NotificationChannel channel = channelId == null ? null : notificationCompat.getNotificationChannel(channelId);
    if (channel == null) {
      return true;
    }
    // The group check goes through the NotificationProcessor, so with LegacyProcessor only the
    // importance matters; a channel with no group passes null, which JobProcessor treats as not
    // blocked.
    return channel.getImportance() != NotificationManager.IMPORTANCE_NONE
        && !notificationProcessor.isGroupBlocked(channel.getGroup());
  }
}
