/*
 * Sends the SDK's notification intents through the real receivers and MainActivity, then checks
 * the side effects. An action-button broadcast cancels its notification and reports both the open
 * and the button's event. A dismiss broadcast logs only for its own action. A tap routes by its
 * extras to a deep link, the inbox, a stream player, nothing, or an interstitial request.
 * broadcast idles the main looper so each receiver has run before the checks.
 */
package com.pribelix.android.sdk.internal.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.lannevio.us.betly.ar.MainActivity
import notification.json
import notification.take
import notification.testServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sdk.core.MarketingSdk
import sdk.core.TestSdk
import settings.SdkSettings

@RunWith(RobolectricTestRunner::class)
class NotificationIntentsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun actionButtonCancelsReportsAndTracksItsEvent() {
        val server = testServer()
        TestSdk.start(app, server)
        val nm = app.getSystemService(NotificationManager::class.java)
        nm.notify(7, NotificationCompat.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        // NOTIFICATION_ACTION "2" selects ol_event_2 as the event to track, and notification_id 7
        // names the notification posted above.
        broadcast(Intent(app, NotificationActionBroadcastReceiver::class.java).putExtras(bundleOf(
            "NOTIFICATION_ACTION" to "2", "ol_event_2" to "e2", "p" to "h1", "notification_id" to 7)))
        assertNull(shadowOf(nm).getNotification(7))
        // take gets both paths, and the results destructure in that order: the open report, then
        // the event.
        val (opened, event) = server.take("/analytics", "/register_app_event").map { it.json }
        assertEquals("h1", opened["p"])
        // The event's extra is the phash h1.
        assertEquals(listOf("e2", "h1"), listOf(event["event_type"], event["extra"]))
        server.shutdown()
    }

    @Test fun dismissLogsThePhashForItsOwnActionOnly() {
        val intent = Intent(app, NotificationDismissedBroadcastReceiver::class.java).putExtra("phash", "h1")
        // Intent(intent) is a copy, so setting "other" there leaves the original free for the real
        // action; this first broadcast must log nothing.
        broadcast(Intent(intent).setAction("other"))
        broadcast(intent.setAction(app.packageName + "NOTIFICATION_DELETE"))
        assertEquals(listOf("Notification Receiver: Dismissed notification with phash: h1!"),
            ShadowLog.getLogsForTag("PribeLix").map { it.msg }.filter { "Dismissed" in it })
    }

    /** A tapped notification opens MainActivity, whose DeepLinkHandler routes it through the SDK. */
    @Test fun tapRoutesByItsExtras() {
        val server = testServer()
        TestSdk.start(app, server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each tap goes through onNewIntent with phash h and returns the activity MainActivity
        // then started, or null if it started none.
        fun tap(vararg extras: Pair<String, String>): Intent? {
            activity.onNewIntent(Intent(app, MainActivity::class.java).putExtras(bundleOf("p" to "h", *extras)))
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals("betlyar://game/1", tap("ol_deeplink_2" to "betlyar://game/1")?.dataString)
        // ol_ac ri with an id opens the inbox link and stores 7 as the inbox id in SdkSettings.
        assertEquals("betlyar://inbox", tap("ol_ac" to "ri", "ol_ac_id" to "7")?.dataString)
        assertEquals("7", SdkSettings(app).inboxId)
        // A stream id opens an activity whose url extra ends in that stream's manifest path.
        assertTrue(tap("ol_stream_id" to "s1")!!.getStringExtra("url")!!.endsWith("/sportradar/streams/s1/hls-manifest"))
        // ol_ac int starts no activity.
        assertNull(tap("ol_ac" to "int"))
        // Unknown button "4" answers null and tracks nothing: the first event tracked is button 1's.
        assertNull(tap("NOTIFICATION_ACTION" to "4", "ol_event_4" to "e4"))
        // When button 1 has both an app link and a web URL, the app link is opened.
        assertEquals("betlyar://a", tap("NOTIFICATION_ACTION" to "1", "ol_event_1" to "e1",
            "ol_deeplink_app_1" to "betlyar://a", "ol_deeplink_url_1" to "https://example.com/u")?.dataString)
        val (event, interstitial) = server.take("/register_app_event", "/interstitial/")
        assertEquals("e1", event.json["event_type"])
        // The button tap also requests the push_open interstitial for the token.
        assertTrue(interstitial.path!!.startsWith("/interstitial/betlyar/test-token/interstitial/push_open?"))
        val noPhash = Intent().putExtra("ol_deeplink", "betlyar://x")
        // With no p extra, handleNotificationIntent answers null even though the listed key is
        // present.
        assertNull(MarketingSdk.getInstance().handleNotificationIntent(noPhash, activity, listOf("ol_deeplink")))
        server.shutdown()
    }
}
