package com.pribelix.android.sdk.internal.jobs;

import data.DataStore;

import notification.NotificationSender;

/**
 * Fills the worker's two fields. dataStore is used on every run, notificationDisplayer
 * only when a split-test result arrives.
 */
public abstract class LocalNotificationWorkerInjector {
    public static void setDataStore(LocalNotificationWorker localNotificationWorker, DataStore dataStore) {
        localNotificationWorker.dataStore = dataStore;
    }
    public static void setNotificationDisplayer(LocalNotificationWorker localNotificationWorker, NotificationSender notificationDisplayer) {
        localNotificationWorker.notificationDisplayer = notificationDisplayer;
    }
}
