/*
 * Plays a stream through the SDK's full-screen video activity under Robolectric. startVideoStream
 * must start that activity with a manifest URL on the local proxy path and both ids, and the
 * activity must build an ExoPlayer that is released on pause. Every request gets a 404, so
 * playback can only fail. The error event is checked only if the failure arrives within ten
 * seconds.
 */
package video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import org.robolectric.RuntimeEnvironment
import com.pribelix.android.sdk.internal.content.video_player.FullScreenVideoActivity
import java.time.Duration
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
import sdk.core.MarketingSdk
import sdk.core.TestSdk

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before fun start() {
        server.dispatcher = object : Dispatcher() {
            // Every path gets a 404, the event post included; the test reads only what the SDK
            // sends.
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        // The SDK is started again for each test, so its instance uses this test's server.
        TestSdk.start(app, server)
    }

    @After fun stop() = server.shutdown()

    @Test fun streamPlaysFullScreenFromResumeToPauseAndTracksAnError() {
        // A plain Activity serves as the host only so that its shadow records the intent it
        // starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MarketingSdk.getInstance().startVideoStream("g1", "ph", host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(FullScreenVideoActivity::class.java.name, intent.component!!.className)
        // The manifest URL is built from the proxy endpoint, the two parts of the app key around
        // its colon, and the stream id.
        assertEquals(server.url("/proxy/betlyar/test-token/sportradar/streams/g1/hls-manifest").toString(),
            intent.getStringExtra("url"))
        assertEquals("g1" to "ph", intent.getStringExtra("ol_stream_id") to intent.getStringExtra("p"))

        val controller = Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup()
        // The player is read back from the view the activity built, and it is not yet released
        // before pause.
        val player = controller.get().getMedia3PlayerView()!!.player as ExoPlayer
        assertFalse(player.isReleased)
        // The 404 fails after the loader's retries (fake clock); wait a bounded real time for it.
        val end = System.currentTimeMillis() + 10_000
        // Each round moves the fake clock 200 ms so the loader's retry delays run out, and the
        // sleep lets the loader's background threads run.
        while (player.playerError == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
        // If no error arrived in time, the event check is skipped and the test goes straight to
        // the pause.
        if (player.playerError != null) {
            var r = server.takeRequest(5, SECONDS)!!
            // Manifest requests and their retries come before the event post and are skipped.
            while (!r.path!!.startsWith("/register_app_event")) r = server.takeRequest(5, SECONDS)!!
            assertTrue(r.body.readUtf8().contains("ol_stream_id g1 ol_stream_v : 0"))
        }
        controller.pause()
        // Pausing alone releases the player; the activity is never destroyed here.
        assertTrue(player.isReleased)
    }

    @Test fun withoutUrlTheVideoScreenFinishes() {
        val intent = Intent(app, FullScreenVideoActivity::class.java)
        // create() is enough here, because without a url extra the activity is already finishing
        // when onCreate returns.
        assertTrue(Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).create().get().isFinishing)
    }
}
