/*
 * This JUnit rule plays the SDK's backend. Its MockWebServer records every request and answers
 * each with the current code and, for /config paths, the current config text. Tests change code
 * and config between starts, start runs the real init against this server through TestSdk, and
 * await polls the recorded requests while idling the main looper. The server is shut down after
 * each test.
 */
package sdk.core

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The vendor's API on a MockWebServer: records every request, answers [code] and /config with [config]. */
class SdkServer : ExternalResource() {
    /**
     * Volatile because the dispatcher reads it on the server's thread while the test thread sets
     * it.
     */
    @Volatile var code = 200
    @Volatile var config = "{}"
    val app: Application = RuntimeEnvironment.getApplication()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The request is recorded before the answer is built, so await can see it whatever
                // the SDK makes of the reply.
                requests += request
                // Every reply carries code, so a 500 fails /config and every other call too, and
                // non-config paths get an empty JSON object.
                return MockResponse().setResponseCode(code).setBody(if (request.path!!.startsWith("/config")) config else "{}")
            }
        }
    }

    override fun after() = server.shutdown()

    /** Real init; the process lifecycle is held at CREATED so no earlier test's state replays a start. */
    fun start(options: SdkOptions? = null): DefaultSdk {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        return if (options == null) TestSdk.start(app, server) else TestSdk.start(app, server, options)
    }

    /** Waits for a request to [path] whose JSON body matches [ok], and returns that body. */
    fun await(path: String, ok: (JSONObject) -> Boolean = { true }): JSONObject {
        var found: JSONObject? = null
        TestSdk.await {
            // clone() leaves the recorded body readable for later awaits. Paths are compared
            // whole, query included, and each poll rereads all requests, so the earliest match
            // wins.
            found = requests.filter { it.path == path }.map { JSONObject(it.body.clone().readUtf8()) }.firstOrNull(ok)
            found != null
        }
        return found!!
    }

    /**
     * Looks for the text inside any message logged under the SDK's tag since the last
     * ShadowLog.clear().
     */
    fun logged(part: String) = ShadowLog.getLogsForTag("PribeLix").any { part in it.msg }
}
