/*
 * Reacts to a broadcast by asking the notification service whether notification settings changed
 * and, only then, enqueuing a one-time device registration request. The SDK's app component fills
 * both fields during onReceive, through the static setters in the companion injector class.
 */
package com.pribelix.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker;

import sdk.core.DefaultSdk;
import sdk.core.MarketingSdk;

import logging.Logger;

import notification.RemoteNotificationService;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;

/**
 * BroadcastReceiver for notification settings changes. When the settings have changed, it
 * enqueues a job to sync the new notification settings.
 */
public class NotificationImportanceReceiver extends BroadcastReceiver {
    RemoteNotificationService settingsChecker;
    WorkManager jobScheduler;

    void injectMembers() {
        DefaultSdk sdk = (DefaultSdk) MarketingSdk.getInstance();
        sdk.getAppComponent().injectImportanceReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs first on every broadcast, even one with a null intent, so both fields are
        // set before the settings check dereferences them.
        injectMembers();
        if (intent == null) {
            return;
        }

        Logger.debug("Received notification settings changed intent: " + intent.getAction());

        if (settingsChecker.notificationSettingsChanged()) {
            Logger.info("Scheduling job to update notification settings.");
            WorkRequest request = DeviceRegistrationWorker.createOneTimeRequest();
            jobScheduler.enqueue(request);
        } else {
            Logger.info("Notification settings are unchanged. No work to do.");
        }
    }
}
