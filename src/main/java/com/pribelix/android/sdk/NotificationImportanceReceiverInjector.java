/*
 * Static setters through which the app component fills the receiver's package-private
 * settingsChecker and jobScheduler fields from outside the class.
 */
package com.pribelix.android.sdk;

import notification.RemoteNotificationService;

import androidx.work.WorkManager;

public abstract class NotificationImportanceReceiverInjector {
    public static void setSettingsChecker(NotificationImportanceReceiver receiver, RemoteNotificationService settingsChecker) {
        receiver.settingsChecker = settingsChecker;
    }
    public static void setJobScheduler(NotificationImportanceReceiver receiver, WorkManager jobScheduler) {
        receiver.jobScheduler = jobScheduler;
    }
}
