/*
 * Registers for the application's activity callbacks but acts only on resume, logging the
 * activity's class name and the SDK id; every other callback is empty.
 */
package sdk.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger
import settings.SdkSettings

/**
 * Follows the app's activities: logs each one that comes to the front, with the SDK id.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Stays null until ActivityLifecycleTrackerInjector sets it, and until then the log shows
     * "null" as the id. Once it is set, the first resumed activity may create the id through
     * getSdkId.
     */
    @JvmField
    internal var sdkSettings: SdkSettings? = null

    override fun onActivityResumed(activity: Activity) {
        Logger.verbose("Activity resumed: " + activity.javaClass.name + " (sdk id " + sdkSettings?.getSdkId() + ")")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
