/*
 * Exercises the interstitial flow against a server whose dispatcher answers /interstitial paths
 * with the current content response. showPlacement fetches content with the last session time,
 * then starts OLInterstitialActivity with its extras, or starts nothing on 204. The activity loads
 * the HTML and shows close only after the page finishes. It finishes only when closeable,
 * registering a Close event. handleInterstitialUrl opens web links outside the app, refuses other
 * schemes and records the notification-permission request.
 */
package interstitial

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.lannevio.us.betly.ar.R
import com.pribelix.android.sdk.internal.content.interstitial.ui.OLInterstitialActivity
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import placement.Placement
import sdk.core.MarketingSdk
import sdk.core.TestSdk
import settings.SdkSettings

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = SdkSettings(app)
    private val server = MockWebServer()
    /**
     * A var so a test can swap in another response, as the 204 case does. The dispatcher reads it
     * on every request.
     */
    private var content = MockResponse().setBody("""{"html":"<p>hi</p>","show_close":false,"closeable":false,"p":"ph1"}""")

    @Before fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/interstitial")) content else MockResponse()
        }
        TestSdk.start(app, server)
    }

    @After fun stop() = server.shutdown()

    /**
     * Skips requests that do not start with the prefix, and throws AssertionError after 5 seconds
     * with no request.
     */
    private fun request(prefix: String): RecordedRequest {
        while (true) {
            val r = server.takeRequest(5, SECONDS) ?: throw AssertionError("no request $prefix")
            if (r.path!!.startsWith(prefix)) return r
        }
    }

    /**
     * Builds the activity as if started with content, close shown and phash ph1; only closeable
     * varies. setup runs it through to resumed.
     */
    private fun open(closeable: Boolean) = Robolectric.buildActivity(OLInterstitialActivity::class.java,
        Intent(app, OLInterstitialActivity::class.java).putExtra("htmlContent", "<p>hi</p>")
            .putExtra("showClose", true).putExtra("isCloseable", closeable).putExtra("pHash", "ph1"))
        .setup()

    @Test fun showPlacementStartsTheInterstitialWithItsContentOrNothing() {
        // The stored time 1234 must appear as last_seen=1234 in the query.
        settings.setLastSessionTime(1234L)
        MarketingSdk.getInstance().onAppResumed()
        MarketingSdk.getInstance().showPlacement(Placement.PLACEMENT_PUSH_OPEN, null)
        assertTrue(request("/interstitial").path!!
            .startsWith("/interstitial/betlyar/test-token/interstitial/push_open?last_seen=1234&"))
        TestSdk.await { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OLInterstitialActivity::class.java.name, started.component!!.className)
        assertEquals("<p>hi</p>", started.getStringExtra("htmlContent"))
        assertTrue(started.hasExtra("showClose") && started.hasExtra("isCloseable"))
        // The hasExtra check is needed because defaults of true would hide a missing extra; both
        // values must be false, matching the JSON.
        assertFalse(started.getBooleanExtra("showClose", true) || started.getBooleanExtra("isCloseable", true))
        assertEquals("ph1", started.getStringExtra("pHash"))

        content = MockResponse().setResponseCode(204)
        MarketingSdk.getInstance().showPlacement(Placement.PLACEMENT_PUSH_OPEN, null)
        // No activity starts in this case, so the test waits on the log line instead.
        TestSdk.await { ShadowLog.getLogsForTag("PribeLix").any { it.msg.startsWith("No interstitial") } }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun interstitialScreenShowsCloseAfterLoadAndClosesOnlyWhenDismissible() {
        val a = open(closeable = true).get()
        val web = a.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.view as WebView
        assertEquals("<p>hi</p>", shadowOf(web).lastLoadDataWithBaseURL.data)
        val close = a.findViewById<View>(R.id.dismissInterstitialImage)
        // Close stays INVISIBLE until onPageFinished is called by hand below.
        assertEquals(View.INVISIBLE, close.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, null)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(a.isFinishing)
        // The Close event's extra is the phash ph1.
        val body = request("/register_app_event").body.readUtf8()
        assertTrue(body, body.contains("\"event_type\":\"Close\"") && body.contains("\"extra\":\"ph1\""))

        val b = open(closeable = false).get()
        b.findViewById<View>(R.id.dismissInterstitialImage).performClick()
        // When not closeable, the click is ignored.
        assertFalse(b.isFinishing)

        // Recreated (a rotation): the restored fragment shows the same page and close still works.
        val c = open(closeable = true).recreate().get()
        val restored = c.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.view as WebView
        assertEquals("<p>hi</p>", shadowOf(restored).lastLoadDataWithBaseURL.data)
        c.findViewById<View>(R.id.dismissInterstitialImage).performClick()
        assertTrue(c.isFinishing)
        val again = request("/register_app_event").body.readUtf8()
        assertTrue(again, again.contains("\"event_type\":\"Close\"") && again.contains("\"extra\":\"ph1\""))
    }

    @Test fun linksOpenOutsideOrAskForPermissionAndResumeRecordsTheGrant() {
        val a = Robolectric.buildActivity(OLInterstitialActivity::class.java).setup().get()
        val sdk = MarketingSdk.getInstance()
        assertTrue(sdk.handleInterstitialUrl(Uri.parse("https://example.com/offer"), a))
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/offer", view.action to view.dataString)
        // A non-web scheme is not handled and starts nothing.
        assertFalse(sdk.handleInterstitialUrl(Uri.parse("myapp://home"), a))
        assertNull(shadowOf(a).nextStartedActivity)

        // The permission link is handled and marks the permission as requested, while the stored
        // grant stays false.
        assertTrue(sdk.handleInterstitialUrl(Uri.parse("pribelix://permission/notifications"), a))
        assertTrue(settings.isPermissionRequested())
        assertFalse(settings.getNotificationPermission())
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // onAppResumed reads the grant again and stores true.
        sdk.onAppResumed()
        assertTrue(settings.getNotificationPermission())
    }
}
