/*
 * Builds and posts notifications through NotificationManager. The push path reads title, text,
 * image and up to three buttons from the message data, the local path uses the app name and the
 * given text, and both share newBuilder for channel, icon, colour and tap intent. Each
 * notification takes its id from the TimeProvider, and its PendingIntents get request codes offset
 * from that id so they stay apart.
 */
package notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.android.sdk.internal.notification.NotificationActionBroadcastReceiver;
import com.pribelix.android.sdk.internal.notification.NotificationDismissedBroadcastReceiver;

import java.util.Map;

import api.client.ApiClient;
import device.AppDetails;
import device.TimeProvider;
import logging.Logger;
import sdk.core.SdkOptions;
import settings.SdkSettings;

/**
 * Posts the SDK's notifications: push messages from the vendor and split-test local
 * notifications. Nothing is posted while notifications are disabled in the settings.
 */
public class NotificationSender {
  /**
   * Keys read from the push data map; KEY_PHASH and KEY_NOTIFICATION_ID are also written as extras
   * on the intents built here.
   */
  private static final String KEY_TITLE = "ol_push_title";
  private static final String KEY_TEXT = "payload";
  private static final String KEY_IMAGE_URL = "ol_image_url";
  private static final String KEY_PHASH = "p";
  private static final String KEY_NOTIFICATION_ID = "notification_id";

  private final Context context;
  private final SdkSettings settings;
  private final ApiClient apiClient;
  private final NotificationManager notificationManager;
  private final TimeProvider timeProvider;
  private final SdkOptions options;
  private final AppDetails appDetails;

  public NotificationSender(Context context, SdkSettings settings, ApiClient apiClient,
      NotificationManager notificationManager, TimeProvider timeProvider, SdkOptions options,
      AppDetails appDetails) {
    this.context = context;
    this.settings = settings;
    this.apiClient = apiClient;
    this.notificationManager = notificationManager;
    this.timeProvider = timeProvider;
    this.options = options;
    this.appDetails = appDetails;
  }

  /**
   * Shows a push message. The image is fetched on the calling thread (FCM calls
   * onMessageReceived off the main thread).
   */
  public void send(RemoteMessage message) {
    if (!settings.getNotificationsEnabled()) {
      Logger.info("Notifications are disabled, message not shown");
      return;
    }

    Map<String, String> data = message.getData();
    // The long is narrowed to int, keeping its low 32 bits. This id is also the base of every
    // request code below: id 1000 gives content 1000, delete 1001 and buttons 1002 to 1004.
    int notificationId = (int) timeProvider.now();
    String phash = data.get(KEY_PHASH);

    Intent tapIntent = new Intent(context, options.getNotificationActivity());
    tapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Every data entry is copied as a string extra, so the opened activity sees the whole payload,
    // including the button and link keys.
    for (Map.Entry<String, String> entry : data.entrySet()) {
      tapIntent.putExtra(entry.getKey(), entry.getValue());
    }
    // Put after the loop, so this int id replaces any notification_id string the payload carried.
    tapIntent.putExtra(KEY_NOTIFICATION_ID, notificationId);

    String title = data.get(KEY_TITLE);
    NotificationCompat.Builder builder = newBuilder(notificationId,
        (title != null) ? title : appDetails.appName(), data.get(KEY_TEXT), tapIntent);

    Intent deleteIntent = new Intent(context, NotificationDismissedBroadcastReceiver.class);
    deleteIntent.setAction(context.getPackageName() + "NOTIFICATION_DELETE");
    deleteIntent.putExtra("phash", phash);
    // Each PendingIntent of a notification gets its own request code (content id, delete id + 1,
    // buttons id + 2 to id + 4), because FLAG_UPDATE_CURRENT replaces the extras of an existing
    // PendingIntent whose request code and intent match.
    builder.setDeleteIntent(PendingIntent.getBroadcast(context, notificationId + 1, deleteIntent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

    String imageUrl = data.get(KEY_IMAGE_URL);
    if (imageUrl != null) {
      // A null result leaves the notification in its default text style.
      Bitmap image = apiClient.fetchBitmap(imageUrl);
      if (image != null) {
        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
      }
    }

    // Buttons 1 to 3, each shown only when the message gives its label.
    for (int n = 1; n <= 3; n++) {
      String label = data.get("ol_button_" + n);
      if (label == null) {
        continue;
      }
      // A button with a link opens the notification activity like a tap, which routes it through
      // handleNotificationIntent; one without a link is handled by the action receiver.
      if (data.containsKey("ol_deeplink_app_" + n) || data.containsKey("ol_deeplink_url_" + n)) {
        // The copy keeps all tapIntent extras, including the deeplink keys and the notification
        // id, and adds the 1-based button number as a string.
        Intent linkIntent = new Intent(tapIntent).putExtra("NOTIFICATION_ACTION", String.valueOf(n));
        // Request code id + 1 + n, e.g. 1002 for button 1 with id 1000. Extras are ignored when
        // intents are matched, so linkIntent matches tapIntent, and the offset keeps this
        // PendingIntent from reusing the content one at id.
        builder.addAction(0, label, PendingIntent.getActivity(context, notificationId + 1 + n,
            linkIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        continue;
      }
      Intent actionIntent = new Intent(context, NotificationActionBroadcastReceiver.class);
      actionIntent.putExtra("NOTIFICATION_ACTION", String.valueOf(n));
      // The event value for this button travels with the broadcast; it is null when the payload
      // has no ol_event_n key.
      actionIntent.putExtra("ol_event_" + n, data.get("ol_event_" + n));
      actionIntent.putExtra(KEY_PHASH, phash);
      actionIntent.putExtra(KEY_NOTIFICATION_ID, notificationId);
      builder.addAction(0, label, PendingIntent.getBroadcast(context, notificationId + 1 + n,
          actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    notificationManager.notify(notificationId, builder.build());
  }

  /**
   * Shows a split-test local notification whose tap opens activityClassName with args as string
   * extras.
   */
  public void send(String campaign, Map<String, Object> args, String text,
      String activityClassName) {
    if (!settings.getNotificationsEnabled()) {
      Logger.info("Notifications are disabled, local notification not shown");
      return;
    }

    int notificationId = (int) timeProvider.now();
    Logger.debug("Showing local notification for campaign: " + campaign);

    // The activity is named by a string and resolved in this app's package through the context.
    Intent tapIntent = new Intent().setClassName(context, activityClassName);
    tapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    for (Map.Entry<String, Object> entry : args.entrySet()) {
      // Values become strings through String.valueOf, so a null value arrives as the text "null"
      // and numbers lose their type.
      tapIntent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
    }
    tapIntent.putExtra(KEY_NOTIFICATION_ID, notificationId);

    NotificationCompat.Builder builder =
        newBuilder(notificationId, appDetails.appName(), text, tapIntent);
    notificationManager.notify(notificationId, builder.build());
  }

  private NotificationCompat.Builder newBuilder(int notificationId, String title, String text,
      Intent tapIntent) {
    // The request code equals the notification id. FLAG_IMMUTABLE stops the receiver from changing
    // the intent, and FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already
    // exists.
    PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, tapIntent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // setAutoCancel(true) removes the notification once its content intent is tapped.
    return new NotificationCompat.Builder(context, settings.getDefaultChannelId())
        .setSmallIcon(settings.getStatusBarIcon())
        .setColor(settings.getNotificationColor())
        .setContentTitle(title)
        .setContentText(text)
        .setAutoCancel(true)
        .setContentIntent(contentIntent);
  }
}
