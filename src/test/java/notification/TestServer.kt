/*
 * Helpers for tests that talk to a MockWebServer. testServer answers every request with a body
 * chosen by path prefix, take collects the first request for each prefix whatever the arrival
 * order, and json reads a recorded body as JSON.
 */
package notification

import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject

/** A MockWebServer answering 200 to all, with the given body for paths starting with a key. */
fun testServer(bodies: Map<String, Buffer> = emptyMap()) = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
            bodies.entries.firstOrNull { request.path!!.startsWith(it.key) }?.value?.clone() ?: Buffer())
    }
}

/** The first request to each path prefix, in any arrival order; other requests are skipped. */
fun MockWebServer.take(vararg paths: String): List<RecordedRequest> {
    val got = arrayOfNulls<RecordedRequest>(paths.size)
    while (null in got) {
        // The 5 s limit applies to each request, so the loop fails on the first quiet gap rather
        // than after a total time.
        val r = takeRequest(5, SECONDS) ?: throw AssertionError("no request to ${paths.toList()}")
        // A request fills the first still-empty slot whose prefix it matches, and a request
        // matching no empty slot is dropped. For example, take("/a", "/a") keeps the first two
        // requests to /a.
        paths.indices.firstOrNull { got[it] == null && r.path!!.startsWith(paths[it]) }?.let { got[it] = r }
    }
    return got.map { it!! }
}

/**
 * readUtf8 drains the body Buffer, so a second call on the same request gets an empty body.
 */
val RecordedRequest.json get() = JSONObject(body.readUtf8())
