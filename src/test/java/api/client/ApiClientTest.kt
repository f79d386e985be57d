/*
 * Robolectric tests that run ApiClient against a local MockWebServer. They cover query and header
 * building, JSON and form bodies, which callback fires for each status and on which thread, bitmap
 * fetching with response closing, UrlBuilder's encoding, and ServiceFactory's wiring. Each test
 * enqueues its responses first, then makes its calls and reads the requests back in order with
 * take().
 */
package api.client

import android.os.Looper
import data.DataStore
import device.AppDetails
import java.io.IOException
import java.util.Base64
import java.util.concurrent.TimeUnit.SECONDS
import javax.inject.Provider
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.core.TestSdk
import settings.SdkSettings

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = MockWebServer()
    // One call at a time, so callbacks arrive in the order the calls were made.
    private val http = OkHttpClient.Builder().dispatcher(Dispatcher().apply { maxRequests = 1 }).build()
    private val client = ApiClient(http)
    private val log = mutableListOf<String>()
    /**
     * Every log entry ends with this value, so the assertions also check that callbacks arrive on
     * the main looper's thread.
     */
    private fun main() = Looper.myLooper() == Looper.getMainLooper()

    private open inner class Plain : HttpCallback {
        override fun onFailure(e: IOException) { log += "fail ${main()}" }
        override fun onResponse(content: String, statusCode: Int) { log += "resp $statusCode $content ${main()}" }
    }
    /**
     * Adds onSuccess to Plain, so the log shows which method ApiClient picks when a callback has
     * it.
     */
    private inner class Succ : Plain(), SuccessCallback {
        override fun onSuccess(content: String, statusCode: Int) { log += "ok $statusCode $content ${main()}" }
    }

    @After fun stop() = server.shutdown()

    private fun url(p: String) = server.url(p).toString()
    private fun take() = server.takeRequest(5, SECONDS)!!

    @Test fun getBuildsQueryAndHeaders() {
        repeat(2) { server.enqueue(MockResponse()) }
        client.getWithParams(url("/p"), "client-ip", linkedMapOf("a" to 1, "b" to "x y", "c&" to "é"), null)
        // The space becomes '+', the '&' in a key becomes %26, and 'é' becomes its UTF-8 bytes
        // %C3%A9. linkedMapOf keeps the keys in insertion order.
        val first = take().also { assertEquals("/p?a=1&b=x+y&c%26=%C3%A9", it.path) }
        assertEquals("client-ip", first.getHeader("X-Real-IP"))
        client.getWithParams(url("/q?z=0"), null, mapOf("a" to 1), null)
        val second = take().also { assertEquals("/q?z=0&a=1", it.path) }
        // With a null IP the header is still sent, but empty. Each request also gets a different
        // uuid header.
        assertEquals("", second.getHeader("X-Real-IP"))
        assertNotEquals(first.getHeader("uuid")!!, second.getHeader("uuid"))
    }

    @Test fun postsJsonAndForm() {
        repeat(2) { server.enqueue(MockResponse()) }
        val json = """{"k":"v"}"""
        client.postJson(url("/j"), JSONObject(json), null)
        take().let {
            assertEquals(json, it.body.readUtf8())
            assertEquals("application/json; charset=utf-8", it.getHeader("Content-Type"))
        }
        client.postForm(url("/f"), JSONObject(json), null)
        take().let {
            // The form body has a single field, named payload, that holds the JSON text
            // percent-encoded.
            assertEquals("payload=%7B%22k%22%3A%22v%22%7D", it.body.readUtf8())
            assertEquals("application/x-www-form-urlencoded", it.getHeader("Content-Type"))
        }
    }

    @Test fun callbacksByStatusOnMainThread() {
        server.enqueue(MockResponse().setBody("a"))
        server.enqueue(MockResponse().setBody("b").setResponseCode(201))
        server.enqueue(MockResponse().setResponseCode(304))
        server.enqueue(MockResponse().setBody("e").setResponseCode(500))
        client.getWithHeaders(url("/1"), null, Plain())
        client.getWithHeaders(url("/2"), null, Succ())
        client.postJson(url("/3"), JSONObject(), Succ())
        client.getWithHeaders(url("/4"), null, Succ())
        // Four calls give only three entries: as the assertion below shows, a 200 sent to Plain,
        // which lacks onSuccess, logs nothing. The 201 goes to onSuccess, and the 304 and 500 go
        // to onResponse.
        TestSdk.await { log.size == 3 }
        // Once the server is shut down, the next call cannot connect, and that is how onFailure is
        // reached.
        server.shutdown()
        client.getWithHeaders(url("/5"), null, Succ())
        TestSdk.await { log.size == 4 }
        assertEquals(listOf("ok 201 b true", "resp 304  true", "resp 500 e true", "fail true"), log)
    }

    @Test fun fetchBitmapDecodesOrGivesNull() {
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        // Trailing bytes after the image are left unread by the decoder.
        server.enqueue(MockResponse().setBody(okio.Buffer().write(png).write(ByteArray(100_000))))
        val bmp = client.fetchBitmap(url("/i.png"))!!
        assertEquals(1, bmp.width * bmp.height)
        // The response is closed, so its connection is back in the pool or gone.
        assertEquals(http.connectionPool.idleConnectionCount(), http.connectionPool.connectionCount())
        server.shutdown()
        // With the server gone, fetchBitmap returns null instead of throwing.
        assertNull(client.fetchBitmap(url("/i.png")))
    }

    @Test fun urlBuilderEncodesOnlyWhereDocumented() {
        val e = DefaultEndpoints(); val u = UrlBuilder(e)
        // As these expectations show, interstitialUrl percent-encodes its second and third
        // arguments but not its first. The stream URL and registerEventUrlWithKey insert their
        // arguments unencoded, and the stream URL puts the org and token before the stream id.
        assertEquals(e.interstitialUrl() + "/o/g/a%2Fb/interstitial/i%20d", u.interstitialUrl("o/g", "a/b", "i d"))
        assertEquals(e.proxyUrl() + "/o/g/a/b/sportradar/streams/g 1/hls-manifest", u.sportradarStreamUrl("g 1", "o/g", "a/b"))
        assertEquals(e.registerEventUrl() + "?app_key=k/1", u.registerEventUrlWithKey("k/1"))
    }

    @Test fun serviceFactoryBuildsFromItsProviders() {
        val ctx = RuntimeEnvironment.getApplication()
        // Each get() calls the providers again, so two calls give two distinct objects, which the
        // assertion checks.
        val f = ServiceFactory.create(Provider { SdkSettings(ctx) }, Provider { DataStore(null, null, null, null, null) },
            Provider { AppDetails(ctx) })
        // A swapped provider would fail its cast in get().
        assertNotSame(f.get(), f.get())
    }
}
