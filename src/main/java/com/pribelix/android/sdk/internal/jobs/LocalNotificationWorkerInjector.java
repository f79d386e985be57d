package com.pribelix.android.sdk.internal.jobs;

import data.DataStore;

import notification.NotificationSender;

/**
 * Fills the worker's two fields. notificationService is used on every run, notificationDisplayer
 * only when a split-test result arrives.
 */
public abstract class LocalNotificationWorkerInjector {
    public static void setNotificationService(LocalNotificationWorker localNotificationWorker, DataStore notificationService) {
        localNotificationWorker.notificationService = notificationService;
    }
    public static void setNotificationDisplayer(LocalNotificationWorker localNotificationWorker, NotificationSender notificationDisplayer) {
        localNotificationWorker.notificationDisplayer = notificationDisplayer;
    }
}
