/*
 * Runs the public SDK calls end to end against SdkServer. Init must store the options, create the
 * notification channel and keep one periodic registration work, and bad options must be refused
 * without leaving an instance. Process lifecycle moves, session calls, deep links and events must
 * each become a request, and onAppResumed must copy the stored session time. Every start goes
 * through SdkServer.start, which puts the process lifecycle at CREATED first, so only a test's own
 * move to STARTED can trigger a session.
 */
package sdk.core

import android.app.NotificationManager
import android.content.Intent
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.lannevio.us.betly.ar.MainActivity
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketingSdkTest {
    @get:Rule val s = SdkServer()
    private val prefs get() = s.app.getSharedPreferences("com.pribelix.sdk.settings", 0)

    @Test fun initStoresSettingsCreatesChannelAndKeepsDailyRegistration() {
        // This is set up before start so that the work init enqueues lands in a test WorkManager,
        // and SynchronousExecutor runs that work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(s.app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val nm = s.app.getSystemService(NotificationManager::class.java)
        nm.deleteNotificationChannel("ol_notifications_channel") // the app's own init made it
        s.start()
        // The whole app key from TestSdk's default options is stored, colon included.
        assertEquals("betlyar:test-token", prefs.getString("app_key", null))
        assertEquals("ol_notifications_channel", prefs.getString("channel_id", null))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("ol_notifications_channel").importance)
        // single() also proves that exactly one work exists under the unique name.
        fun work() = WorkManager.getInstance(s.app)
            .getWorkInfosForUniqueWork("com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_PERIODIC_UNIQUE_NAME").get().single()
        val first = work()
        assertEquals(NetworkType.CONNECTED, first.constraints.requiredNetworkType)
        // A second init enqueues the same unique work again, and an unchanged id shows the first
        // one was kept rather than replaced.
        s.start()
        assertEquals(first.id, work().id) // KEEP
    }

    @Test fun initRefusesBadOptionsAndCanBeRetried() {
        // Each bad set of options is paired with a word its exception message must contain: a key
        // without a colon, no activity, or a negative icon.
        val bad = listOf(
            SdkOptions("no-colon", MainActivity::class.java, 1) to "App key",
            SdkOptions("betlyar:t", null, 1) to "notificationActivity",
            SdkOptions("betlyar:t", MainActivity::class.java, -1) to "notificationSmallIcon")
        for ((options, why) in bad) {
            assertTrue(assertThrows(IllegalArgumentException::class.java) { s.start(options) }.message!!.contains(why))
            // After each refusal getInstance must still throw, so a failed init leaves no instance
            // behind.
            assertThrows(IllegalStateException::class.java) { MarketingSdk.getInstance() }
        }
        // This calls init directly, not through TestSdk, so nothing clears the instance first and
        // the refused starts above must have left it empty.
        val sdk = MarketingSdk.init(s.app, SdkOptions("betlyar:t", MainActivity::class.java, 1))
        assertSame(sdk, MarketingSdk.getInstance())
    }

    @Test fun processLifecycleAndSessionCallsReachTheServer() {
        val sdk = s.start()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Moving the registry to STARTED counts as the app coming to the foreground and must post
        // /session.
        process.currentState = State.STARTED
        val start = s.await("/session")
        // The posted session start must equal the time stored in prefs, and the token sent is the
        // part of the app key after its colon.
        assertEquals(prefs.getLong("last_session_time", 0), start.getLong("session_start"))
        assertEquals("test-token", start.getString("app_token"))
        process.currentState = State.CREATED
        s.await("/session/end")
        sdk.setTrackingId("trk-7")
        assertEquals("trk-7", s.await("/session/tracking_id").getString("tracking_id"))
        sdk.setDeviceToken("fcm-1")
        // More than one /device post may arrive, so the predicate waits for the one that carries
        // this token.
        s.await("/device") { it.getString("device_token") == "fcm-1" }
        sdk.handleDeepLink(Intent().putExtra("p", "ph-3"))
        // The intent's p extra is passed on as p in the analytics body.
        assertEquals("ph-3", s.await("/analytics").getString("p"))
    }

    @Test fun trackEventPostsUnderTheAppToken() {
        s.start().trackEvent("deposit", "25", null)
        // SdkServer.await compares whole paths, so this also checks that the token part of the key
        // is in the query string.
        assertEquals("25", s.await("/register_app_event?app_key=test-token").getString("value"))
    }

    @Test fun onAppResumedHandsTheStoredSessionTimeToLastSeen() {
        val sdk = s.start()
        // With no last_session_time stored yet, nothing is written to last_seen.
        sdk.onAppResumed()
        assertFalse(prefs.contains("last_seen"))
        prefs.edit().putLong("last_session_time", 1234L).commit()
        sdk.onAppResumed()
        assertEquals(1234L, prefs.getLong("last_seen", 0))
    }
}
