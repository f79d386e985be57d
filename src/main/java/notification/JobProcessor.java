/*
 * Reports a channel group as blocked only when an id is given, the system knows a group with that
 * id, and the user has blocked that group.
 */
package notification;

import android.annotation.TargetApi;
import android.app.NotificationChannelGroup;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * From API 28, reads the blocked state of the channel group.
 */
@TargetApi(Build.VERSION_CODES.P)
public class JobProcessor implements NotificationProcessor {
  private final NotificationManagerCompat notificationCompat;
  private final NotificationManagerCompat channelCompat;

  public JobProcessor(NotificationManagerCompat notificationCompat, NotificationManagerCompat channelCompat) {
    this.notificationCompat = notificationCompat;
    this.channelCompat = channelCompat;
  }

  @Override
  public boolean isGroupBlocked(String groupId) {
    if (groupId == null) {
      return false;
    }
    // getNotificationChannelGroup returns null for an id with no group, which counts as not
    // blocked; isBlocked needs API 28, hence the target level.
    NotificationChannelGroup group = channelCompat.getNotificationChannelGroup(groupId);
    return group != null && group.isBlocked();
  }
}
