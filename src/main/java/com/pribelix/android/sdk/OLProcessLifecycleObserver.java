package com.pribelix.android.sdk;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.c_2;

import notification.RemoteNotificationService;

import session.SessionService;

/**
 * Lifecycle observer of the application process that tracks session transitions and
 * synchronizes the notification settings.
 */
public class OLProcessLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Both fields are filled through OLProcessLifecycleObserverInjector and dereferenced without
     * checks.
     */
    SessionService sessionManager;
    RemoteNotificationService settingsSyncer;

    @Override
    public void b(LifecycleOwner owner) {
        c_2.d(this, owner);
    }

    @Override
    public void d(LifecycleOwner owner) {
        c_2.a(this, owner);
    }

    @Override
    public void g(LifecycleOwner owner) {
        c_2.c(this, owner);
    }

    /**
     * Ends the session that k starts.
     */
    @Override
    public void i(LifecycleOwner owner) {
        sessionManager.endSession();
    }

    @Override
    public void j(LifecycleOwner owner) {
        c_2.b(this, owner);
    }

    /**
     * Starts a new session first, then re-registers the device with no completion callback, so
     * nothing here waits on the result.
     */
    @Override
    public void k(LifecycleOwner owner) {
        sessionManager.startSession();
        settingsSyncer.registerDevice(null);
    }
}
