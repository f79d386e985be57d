/*
 * Logs the phash extra when a dismissal broadcast arrives and does nothing else.
 */
package com.pribelix.android.sdk.internal.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger

internal class NotificationDismissedBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        intent.action?.let { action ->
            if (action == "${context?.packageName}NOTIFICATION_DELETE") {
                Logger.info(
                    "Notification Receiver",
                    "Dismissed notification with phash: ${intent.extras?.getString("phash")}!",
                )
            }
        }
    }
}
