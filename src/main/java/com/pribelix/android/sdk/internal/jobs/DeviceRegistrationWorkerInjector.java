/*
 * Single static setter through which the app component fills the worker's registrationManager
 * before startWork uses it.
 */
package com.pribelix.android.sdk.internal.jobs;

import notification.RemoteNotificationService;

public abstract class DeviceRegistrationWorkerInjector {
    public static void setRegistrationManager(DeviceRegistrationWorker deviceRegistrationWorker, RemoteNotificationService registrationManager) {
        deviceRegistrationWorker.registrationManager = registrationManager;
    }
}
