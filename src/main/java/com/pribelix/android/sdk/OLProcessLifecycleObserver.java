/*
 * Ties session tracking to the process lifecycle. onStart starts a session and asks the
 * notification service to register the device, and onStop ends the session. The other callbacks
 * only defer to the interface defaults. Both fields come from the static setters in the injector
 * class.
 */
package com.pribelix.android.sdk;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import notification.RemoteNotificationService;

import session.SessionService;

/**
 * Lifecycle observer of the application process that tracks session transitions and
 * synchronizes the notification settings.
 */
public class OLProcessLifecycleObserver implements DefaultLifecycleObserver {
    SessionService sessionManager;
    RemoteNotificationService settingsSyncer;

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    /**
     * Ends the session that onStart starts.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
        sessionManager.endSession();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        sessionManager.startSession();
        // A null argument gives registerDevice no callback, so the registration outcome is not
        // observed here.
        settingsSyncer.registerDevice(null);
    }
}
