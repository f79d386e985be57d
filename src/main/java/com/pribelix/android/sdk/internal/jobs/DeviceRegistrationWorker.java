/*
 * Builds WorkManager requests for device registration and runs that registration as asynchronous
 * work. startWork injects the registration service from the SDK's app component. It then wraps the
 * callback-based registerDevice in a future through CallbackToFutureAdapter, so WorkManager learns
 * the result when the callback fires. Two request shapes exist: a daily periodic one with battery
 * and network constraints, and an unconstrained one-time one.
 */
package com.pribelix.android.sdk.internal.jobs;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

import sdk.core.DefaultSdk;
import sdk.core.MarketingSdk;

import notification.RemoteNotificationService;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

/**
 * Responsible for updating the device registration, e.g. after the notification settings have
 * changed.
 */
public class DeviceRegistrationWorker extends ListenableWorker {
    RemoteNotificationService registrationManager;

    public DeviceRegistrationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Repeats once per day and runs only while the battery is not low and a network is connected.
     */
    public static PeriodicWorkRequest createPeriodicRequest() {
        Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        return new PeriodicWorkRequest.Builder(DeviceRegistrationWorker.class, 1, TimeUnit.DAYS)
                .addTag("com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_PERIODIC_TAG")
                .setConstraints(constraints)
                .build();
    }

    /**
     * Carries no constraints, unlike the periodic request; the notification settings receiver
     * enqueues this one.
     */
    public static WorkRequest createOneTimeRequest() {
        return new OneTimeWorkRequest.Builder(DeviceRegistrationWorker.class)
                .addTag("com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_TAG")
                .build();
    }

    /**
     * true maps to Result.success() and false to Result.failure(). The future completes only when
     * registerDevice invokes its callback.
     */
    private static void completeWithResult(CallbackToFutureAdapter.Completer completer, boolean result) {
        completer.set(result? ListenableWorker.Result.success() : ListenableWorker.Result.failure());
    }

    @Override
    public ListenableFuture startWork() {
        // Injection must precede getFuture, because startRegistration dereferences
        // registrationManager immediately.
        injectMembers();
        return CallbackToFutureAdapter.getFuture(this::startRegistration);
    }

    private Object startRegistration(CallbackToFutureAdapter.Completer completer) {
        registrationManager.registerDevice(success ->
                completeWithResult(completer, success)
        );
        // This string only labels the future for debugging; the work result comes from the
        // completer.
        return "DeviceRegistrationWorker operation";
    }

    protected void injectMembers() {
        DefaultSdk sdk = (DefaultSdk) MarketingSdk.getInstance();
        sdk.getAppComponent().injectDeviceRegistrationWorker(this);
    }
}
