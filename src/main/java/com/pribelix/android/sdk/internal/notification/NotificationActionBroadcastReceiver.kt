/*
 * Handles a tap on a notification action. It cancels the notification whose id is in the extras.
 * When the extras also carry a string under "p", it passes the intent to the marketing SDK's
 * deep-link handling. For action "1", "2" or "3", it then tracks the event named in the matching
 * ol_event extra, using the "p" value as the id.
 */
package com.pribelix.android.sdk.internal.notification

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import logging.Logger
import sdk.core.MarketingSdk

internal class NotificationActionBroadcastReceiver : BroadcastReceiver() {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent) {
        Logger.debug("This is a notification", "And I'm not opening the app")
        Logger.log("This is the notification ID: " + intent.extras?.getInt("notification_id"))

        // Bundle.getInt yields 0 for a missing key, so whenever extras exist a cancel is issued,
        // with id 0 in that case; a null context skips it.
        intent.extras?.getInt("notification_id")?.let { notificationId ->
            context?.let {
                NotificationManagerCompat.from(it).cancel(notificationId)
            }
        }
        intent.extras?.let { extras ->
            extras.getString("p")?.let { notificationId ->
                MarketingSdk.getInstance().handleDeepLink(intent)

                // Only the action values "1" to "3" are mapped; any other value, or a missing
                // ol_event extra, tracks nothing.
                if (extras.containsKey("NOTIFICATION_ACTION")) {
                    intent.getStringExtra("NOTIFICATION_ACTION")?.let { action ->
                        when (action) {
                            "1" -> intent.getStringExtra("ol_event_1")?.let { event ->
                                MarketingSdk.getInstance().trackEvent(event, "", notificationId)
                            }
                            "2" -> intent.getStringExtra("ol_event_2")?.let { event ->
                                MarketingSdk.getInstance().trackEvent(event, "", notificationId)
                            }
                            "3" -> intent.getStringExtra("ol_event_3")?.let { event ->
                                MarketingSdk.getInstance().trackEvent(event, "", notificationId)
                            }
                        }
                    }
                }
            }
        }
    }
}
