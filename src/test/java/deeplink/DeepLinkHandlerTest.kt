/*
 * Launches MainActivity with various intents, with the SDK started on a test server, and checks
 * which activity it starts next and what reaches the server. A notification tap with a phash opens
 * its deep link on MainActivity and reports the open. A plain VIEW intent starts nothing and is
 * left to React Native. VeltaLorModule's tracking id is posted to the session endpoint.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.facebook.react.bridge.ReactApplicationContext
import com.lannevio.us.betly.ar.MainActivity
import com.lannevio.us.betly.ar.MainApplication
import com.veltalor.VeltaLorModule
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.core.TestSdk
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val server = MockWebServer()

    @Before
    fun start() {
        TestSdk.start(app, server)
    }

    @After
    fun stop() = server.shutdown()

    private fun launch(intent: Intent): Intent? {
        // setClass points the given intent at MainActivity, so callers pass only the action, data
        // and extras.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Skips requests to other paths and returns the body of the first match. It throws
     * AssertionError if no request arrives within 5 seconds.
     */
    private fun takeRequestTo(path: String): String {
        while (true) {
            val request = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request to $path")
            if (request.path == path) return request.body.readUtf8()
        }
    }

    @Test
    fun notificationTapOpensItsLinkOnMainActivity() {
        val opened = launch(Intent().putExtra("p", "ph1").putExtra("ol_deeplink", "betlyar://promo/1"))!!
        assertEquals(Uri.parse("betlyar://promo/1"), opened.data)
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // The analytics body carries the phash ph1 as "p".
        assertEquals(true, takeRequestTo("/analytics").contains("\"p\":\"ph1\""))

        // ol_ac ri opens the inbox link.
        assertEquals(Uri.parse("betlyar://inbox"), launch(Intent().putExtra("p", "ph2").putExtra("ol_ac", "ri"))!!.data)
    }

    @Test
    fun plainViewIntentIsLeftToReactNative() {
        // Without a p extra, MainActivity starts nothing for a VIEW intent.
        assertNull(launch(Intent(Intent.ACTION_VIEW, Uri.parse("betlyar://promo/2"))))
    }

    @Test
    fun veltaLorTrackingIdReachesTheSdk() {
        val module = app.reactNativeHost.getPackages().flatMap { it.createNativeModules(ReactApplicationContext(app)) }
            .filterIsInstance<VeltaLorModule>().single()
        module.setTrackingId("tracking-7")
        assertEquals(true, takeRequestTo("/session/tracking_id").contains("\"tracking_id\":\"tracking-7\""))
    }
}
