package com.pribelix.android.sdk;

import notification.RemoteNotificationService;

import session.SessionService;

/**
 * Static setters for the observer's fields. Both must be set before onStop or onStart runs, because those
 * methods dereference them directly.
 */
public abstract class OLProcessLifecycleObserverInjector {
    public static void setSettingsSyncer(OLProcessLifecycleObserver olProcessLifecycleObserver, RemoteNotificationService settingsSyncer) {
        olProcessLifecycleObserver.settingsSyncer = settingsSyncer;
    }
    public static void setSessionManager(OLProcessLifecycleObserver olProcessLifecycleObserver, SessionService sessionManager) {
        olProcessLifecycleObserver.sessionManager = sessionManager;
    }
}
