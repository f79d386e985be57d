/*
 * Drives the device-registration worker by broadcasting the notification block-state change, and
 * watches both WorkManager and the test server. The first broadcast finds no registered state and
 * runs the worker. A repeat with the same state adds no work. Turning notifications off while the
 * server answers 500 makes the new run fail, and its request still carries notifications_enabled
 * false.
 */
package com.pribelix.android.sdk

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.core.SdkServer
import sdk.core.TestSdk

@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    @get:Rule val s = SdkServer()

    @Test fun changedNotificationStateRunsTheRegistrationWorker() {
        // The test WorkManager, with its synchronous executor, is set up before s.start(), so that
        // any WorkManager use during start finds it.
        WorkManagerTestInitHelper.initializeTestWorkManager(s.app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        s.start()
        fun states() = WorkManager.getInstance(s.app)
            .getWorkInfosByTag("com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_TAG").get().map { it.state }
        fun broadcast() {
            s.app.sendBroadcast(Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED))
            // Idling the main looper delivers the broadcast to its receivers before broadcast
            // returns.
            shadowOf(Looper.getMainLooper()).idle()
        }
        broadcast() // never registered: changed
        TestSdk.await { states() == listOf(SUCCEEDED) }
        s.await("/device") { it.getBoolean("notifications_enabled") }
        broadcast() // registered state unchanged: no work
        // Still a single SUCCEEDED entry: the unchanged state enqueued nothing.
        assertEquals(listOf(SUCCEEDED), states())

        shadowOf(s.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The 500 answer is what turns the next run into FAILED.
        s.code = 500
        broadcast()
        TestSdk.await { FAILED in states() }
        s.await("/device") { !it.getBoolean("notifications_enabled") }
    }
}
