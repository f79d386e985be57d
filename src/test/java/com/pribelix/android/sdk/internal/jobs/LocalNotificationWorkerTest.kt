/*
 * Runs LocalNotificationWorker through a test WorkManager against a server that answers the
 * split-test query, and checks the notification that results. runWorker sets up WorkManager and
 * starts the SDK on the server. It then enqueues the worker with text, campaign, an extra and the
 * activity to open, waits for a finished state, and checks that the query carried campaign and
 * text. A JSON variant replaces the text, and the tap keeps the extras. An empty body posts
 * nothing, yet the work still succeeds.
 */
package com.pribelix.android.sdk.internal.jobs

import android.app.Application
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.lannevio.us.betly.ar.MainActivity
import notification.take
import notification.testServer
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.core.TestSdk

@RunWith(RobolectricTestRunner::class)
class LocalNotificationWorkerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the NotificationManager shadow afresh.
     */
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Runs the worker through WorkManager against a server that answers the split test with [answer]. */
    private fun runWorker(answer: String): WorkInfo.State {
        // Set up before TestSdk.start on every call, so each test enqueues on its own synchronous
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = testServer(mapOf("/config/split_test" to Buffer().writeUtf8(answer)))
        TestSdk.start(app, server)
        val request = OneTimeWorkRequest.Builder(LocalNotificationWorker::class.java).setInputData(Data.Builder()
            .putString("OL_TEXT", "Hi").putString("OL_CAMPAIGN", "c1").putString("promo", "x")
            .putString("OL_NOTIFICATION_ACTIVITY_CLASS_NAME", MainActivity::class.java.name).build()).build()
        val wm = WorkManager.getInstance(app)
        wm.enqueue(request)
        // isFinished covers SUCCEEDED, FAILED and CANCELLED, so a failing worker still returns its
        // state here.
        TestSdk.await { wm.getWorkInfoById(request.id).get()!!.state.isFinished }
        // The query ends with the input's values, campaign c1 and text Hi, not the variant's.
        assertTrue(server.take("/config/split_test")[0].path!!.endsWith("&campaign=c1&text=Hi"))
        server.shutdown()
        return wm.getWorkInfoById(request.id).get()!!.state
    }

    @Test fun splitTestVariantIsShownWithTheExtras() {
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker("""{"text":"Variant B","campaign":"c2"}"""))
        val n = nm.allNotifications.single()
        // The shown text comes from the variant, not from the input "Hi".
        assertEquals("Variant B", shadowOf(n).contentText)
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The promo extra, which is not one of the OL_ keys, is passed through to the tap intent.
        assertEquals("x", tap.getStringExtra("promo"))
    }

    @Test fun noVariantShowsNothingAndSucceeds() {
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(""))
        assertTrue(nm.allNotifications.isEmpty())
    }
}
