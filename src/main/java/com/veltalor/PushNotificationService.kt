/*
 * Receives Firebase messages through the React Native Firebase service and decides how each one is
 * shown. onMessageReceived lets the base class process the message first, then passes any message
 * with a non-empty data map to showNotification. A message with a non-empty URL becomes a local
 * notification that opens that URL; every other data message goes to the marketing SDK. New tokens
 * reach the SDK before the base class sees them, and the remaining callbacks only delegate to the
 * base class.
 */
package com.veltalor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingService
import resources.ResourceLookup
import sdk.core.MarketingSdk

class PushNotificationService : ReactNativeFirebaseMessagingService() {
    private fun showNotification(remoteMessage: RemoteMessage) {
        val payload = remoteMessage.data["payload"]
        val url = remoteMessage.data["URL"]
        val title = remoteMessage.data["ol_push_title"]
        // A null or empty URL takes the SDK branch, so only URL messages are built here.
        if (url != null && url.isNotEmpty()) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK,
                    )
                }
            // FLAG_ONE_SHOT lets the pending intent be used once, and FLAG_IMMUTABLE supplies the
            // mutability flag that Android 12 and later require.
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
                )
            val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val contextBase: Context = applicationContext

            // The color and small icon come from resources found by name: notification_bg_color
            // and ic_notification.
            val notificationBackground =
                ResourceLookup
                    .getColor(contextBase, "notification_bg_color")

            val notificationBuilder =
                NotificationCompat
                    .Builder(this, "default")
                    .setSmallIcon(
                        ResourceLookup
                            .getDrawableId(contextBase, "ic_notification"),
                    ).setContentTitle(title)
                    .setContentText(payload)
                    .setColor(notificationBackground)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)

            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26, and a notification posted there to "default" needs
            // that channel created first; creating it again with the same id adds no duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        "default",
                        "default",
                        NotificationManager.IMPORTANCE_HIGH,
                    )

                notificationManager.createNotificationChannel(channel)
            }
            // The fixed id 0 means each new URL notification replaces the previous one still
            // showing.
            notificationManager.notify(0, notificationBuilder.build())
        } else {
            val sdk = MarketingSdk.getInstance()
            sdk.handleRemoteMessage(remoteMessage)
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data

        if (data.isNotEmpty()) {
            showNotification(remoteMessage)
        }
    }

    override fun onMessageSent(messageId: String) {
        super.onMessageSent(messageId)
    }

    override fun onNewToken(token: String) {
        val sdk = MarketingSdk.getInstance()
        sdk.setDeviceToken(token)
        super.onNewToken(token)
    }

    override fun onSendError(
        messageId: String,
        sendError: Exception,
    ) {
        super.onSendError(messageId, sendError)
    }

    companion object
}
