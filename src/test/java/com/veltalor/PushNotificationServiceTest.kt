/*
 * Feeds data messages to PushNotificationService and checks the notifications it posts and the
 * intents behind them. A message with URL becomes an app-styled notification on the default
 * channel that opens the URL. Any other message becomes an SDK notification with a picture, tap,
 * delete and button intents. Buttons with links reach MainActivity and its deep link handling.
 * Disabled notifications show nothing, and a new token is sent as the device token. One server,
 * serving a small PNG at /img, is shared by each test and shut down after it.
 */
package com.veltalor

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import com.google.firebase.messaging.RemoteMessage
import com.lannevio.us.betly.ar.MainActivity
import com.lannevio.us.betly.ar.R
import notification.json
import notification.take
import notification.testServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.core.SdkOptions
import sdk.core.TestSdk

@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read uses the current NotificationManager shadow.
     */
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * A 2×2 PNG written into the buffer and served at /img, so the picture style has an image to
     * load.
     */
    private val png = Buffer().also {
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it.outputStream())
    }
    private val server = testServer(mapOf("/img" to png))
    /**
     * Every receive builds and creates a fresh service.
     */
    private fun service() = Robolectric.buildService(PushNotificationService::class.java).create().get()
    private fun receive(vararg data: Pair<String, String>) =
        service().onMessageReceived(RemoteMessage.Builder("x").setData(mapOf(*data)).build())

    @After fun stop() = server.shutdown()

    @Test fun urlMessageShowsAppNotificationOpeningTheUrl() {
        TestSdk.start(app, server)
        receive("URL" to "https://example.com/a", "ol_push_title" to "T", "payload" to "B")
        // The URL message is posted under id 0.
        val n = nm.getNotification(0)
        assertEquals("default", n.channelId)
        // Colour and small icon come from the app's own resources. The SDK notification below
        // carries the icon given in the SDK options instead.
        assertEquals(app.getColor(R.color.notification_bg_color), n.color)
        assertEquals(R.drawable.ic_notification, n.smallIcon.resId)
        assertEquals(listOf("T", "B"), shadowOf(n).run { listOf(contentTitle, contentText) })
        assertEquals("https://example.com/a", shadowOf(n.contentIntent).savedIntent.dataString)
    }

    @Test fun sdkMessageShowsSdkNotificationWithTapDeleteAndButtons() {
        TestSdk.start(app, server)
        receive("ol_push_title" to "T", "payload" to "B", "p" to "h1", "ol_image_url" to server.url("/img").toString(),
            "ol_button_2" to "Go", "ol_event_2" to "e2")
        val n = nm.allNotifications.single()
        assertEquals("ol_notifications_channel", n.channelId)
        assertEquals(android.R.drawable.ic_dialog_info, n.smallIcon.resId)
        assertEquals(listOf("T", "B"), shadowOf(n).run { listOf(contentTitle, contentText) })
        // The presence of EXTRA_PICTURE shows that the image from ol_image_url was attached.
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE))
        val tap = shadowOf(n.contentIntent).savedIntent
        // The tap's notification_id must be the id the notification was posted under, which the
        // lookup proves.
        val id = tap.getIntExtra("notification_id", 0)
        assertSame(n, nm.getNotification(id))
        assertEquals(listOf(MainActivity::class.java.name, "h1"), listOf(tap.component!!.className, tap.getStringExtra("p")))
        val del = shadowOf(n.deleteIntent).savedIntent
        // The delete action is the package name plus NOTIFICATION_DELETE, the one action the
        // dismiss receiver logs.
        assertEquals(listOf(app.packageName + "NOTIFICATION_DELETE", "h1"), listOf(del.action, del.getStringExtra("phash")))
        assertEquals("Go", n.actions.single().title)
        val act = shadowOf(n.actions[0].actionIntent).savedIntent
        // Button 2's intent carries its index as a string, its event, the phash and the same
        // notification id, which the action receiver uses to cancel the notification.
        assertEquals(listOf("2", "e2", "h1", id),
            listOf("NOTIFICATION_ACTION", "ol_event_2", "p", "notification_id").map { act.extras!!.get(it) })
        // The delete intent goes to the dismiss receiver and the button to the action receiver.
        assertEquals(listOf("NotificationDismissedBroadcastReceiver", "NotificationActionBroadcastReceiver"),
            listOf(del, act).map { it.component!!.className.substringAfterLast('.') })
    }

    /** A button with a link opens MainActivity, whose DeepLinkHandler tracks the button's event and opens the link. */
    @Test fun buttonWithLinkOpensItThroughMainActivity() {
        TestSdk.start(app, server)
        receive("p" to "h1", "ol_button_1" to "Home", "ol_event_1" to "pick_home", "ol_deeplink_app_1" to "betlyar://bet/home",
            "ol_button_2" to "Web", "ol_deeplink_url_2" to "https://example.com/w")
        // The two buttons, home and web, come in the order of their numbers.
        val (home, web) = nm.allNotifications.single().actions.map { it.actionIntent }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The button's PendingIntent starts MainActivity. Passing that intent to onNewIntent runs
        // the activity's link handling, and the link it opens is returned.
        fun tap(button: PendingIntent): String? {
            button.send()
            activity.onNewIntent(shadowOf(app).nextStartedActivity)
            return shadowOf(activity).nextStartedActivity?.dataString
        }
        assertEquals("betlyar://bet/home", tap(home))
        // The first tap also cleared the notification.
        assertTrue(nm.allNotifications.isEmpty())
        assertEquals("pick_home", server.take("/register_app_event")[0].json["event_type"])
        // Button 2 has only a web URL, and that is what opens.
        assertEquals("https://example.com/w", tap(web))
    }

    @Test fun disabledNotificationsShowNothing() {
        TestSdk.start(app, server, SdkOptions("betlyar:test-token", MainActivity::class.java,
            android.R.drawable.ic_dialog_info, notificationsEnabled = false))
        receive("payload" to "B")
        assertTrue(nm.allNotifications.isEmpty())
    }

    @Test fun newTokenRegistersTheDevice() {
        TestSdk.start(app, server)
        service().onNewToken("tok-1")
        // Skips any /device request that does not yet carry tok-1.
        while (server.take("/device")[0].json["device_token"] != "tok-1") Unit
    }
}
