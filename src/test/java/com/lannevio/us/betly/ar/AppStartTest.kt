/*
 * Starts the app in Robolectric in device order, then checks that the SDK has an id and that a
 * back press leaves MainActivity running.
 */
package com.lannevio.us.betly.ar

import androidx.startup.InitializationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import sdk.core.MarketingSdk

/**
 * The app's start, as on a device: the startup provider, then MainApplication, then the launcher
 * activity. `mvn -B test -Dtest=AppStartTest` prints what the app logs.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsTheSdkAndLaunchesMainActivity() {
        // Logs captured before the stream is set are printed first. The letter is picked by
        // priority minus 2, because android.util.Log priorities start at 2.
        ShadowLog.getLogs().forEach { println("VDIWEA"[it.type - 2] + "/" + it.tag + ": " + it.msg) }
        ShadowLog.stream = System.out
        // The authority has to be the package name plus ".androidx-startup", so that the startup
        // initializers run before MainActivity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lannevio.us.betly.ar.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertNotNull(MarketingSdk.getInstance().getSdkId())
        activity.onBackPressed()
        // The back press must not finish the activity.
        assertFalse(activity.isFinishing)
    }
}
