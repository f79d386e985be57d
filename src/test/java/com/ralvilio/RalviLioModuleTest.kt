/*
 * Takes RalviLioModule from the app's React Native packages and walks it through its failure
 * paths. Each failure code is read from the onGeolocationFailure event logged under ReactNativeJS.
 * The order matters: a bad licence, a request before initializeClient, a request without location
 * permission, then two requests with permission. The second of those reports at once, and the
 * first finishes only after the main looper runs. Fields set before the client exists must merge
 * with the ones set later.
 */
package com.ralvilio

import android.Manifest
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.lannevio.us.betly.ar.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * RalviLio as React Native gets it: from the app's packages, on the VelveTec stand-in whose
 * licence server always refuses. One test, because the VelveTec client is shared by the process.
 */
@RunWith(RobolectricTestRunner::class)
class RalviLioModuleTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val context = ReactApplicationContext(app)
    /**
     * single() fails if the packages yield no RalviLioModule or more than one.
     */
    private val module = app.reactNativeHost.getPackages().flatMap { it.createNativeModules(context) }
        .filterIsInstance<RalviLioModule>().single()

    /**
     * Takes the latest failure event and cuts out the text between "ErrorCode=" and the next
     * comma; the result is null when no failure has been logged.
     */
    private fun lastFailureCode(): String? = ShadowLog.getLogsForTag("ReactNativeJS").map { it.msg }
        .lastOrNull { it.startsWith("emit onGeolocationFailure") }?.substringAfter("ErrorCode=")?.substringBefore(",")

    @Test
    fun everyFailureArrivesAsAnEventWithItsCode() {
        assertEquals("onGeolocationFailure", module.constants["EVENT_GEOLOCATION_FAILURE"])
        // Before any client exists: the fields are still kept.
        module.setAdditionalFields(Arguments.createMap().apply { putString("first", "1") })

        module.setLicense("not a licence")
        assertEquals("606", lastFailureCode())

        module.setLicense("LICENCE-1")
        module.requestGeolocation(1) // before initializeClient: no device-config listener
        assertEquals("617", lastFailureCode())

        module.initializeClient("LICENCE-1")
        module.setUserId("user-1")
        module.setUserPhoneNumber("+15550100")
        module.setGeolocationReason("login")
        module.setAdditionalFields(Arguments.createMap().apply { putString("state", "AR") })
        // Both fields reach the client: "first", set before initializeClient, and "state", set
        // after it.
        assertEquals("AR" to "1", module.getVelveTecClient(context).customFields.let { it["state"] to it["first"] })
        module.requestGeolocation(1)
        // Without the location permission granted, the request fails at once with its own code.
        assertEquals("615", lastFailureCode())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        module.requestGeolocation(1)
        // The second call arrives while the first is still pending and is refused at once.
        module.requestGeolocation(1)
        assertEquals("614", lastFailureCode())
        // Idling the main looper lets the first request finish, with the same code that the
        // unparsable licence produced.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("606", lastFailureCode())
        // No request succeeds at any point in this run.
        assertEquals(0, ShadowLog.getLogsForTag("ReactNativeJS").count { it.msg.startsWith("emit onGeolocationSuccess") })
    }
}
