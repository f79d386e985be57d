/*
 * Checks how the SDK acts on the geo part of the config that SdkServer serves at /config. One test
 * lets the served config start GPS updates and expects a simulated fix to be posted, and the other
 * expects no location listener after each of three starts. Fine-location permission is granted
 * before every test, so an empty listener list cannot come from a denied permission.
 */
package location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sdk.core.SdkServer
import sdk.core.TestSdk

@RunWith(RobolectricTestRunner::class)
class GeoConfigTest {
    @get:Rule val s = SdkServer()
    private val locations get() = shadowOf(s.app.getSystemService(LocationManager::class.java))

    @Before fun grant() = shadowOf(s.app).grantPermissions(ACCESS_FINE_LOCATION)

    @Test fun geoMode2FromConfigStartsLocationUpdatesThatArePosted() {
        s.config = """{"geo":{"geo_mode":1}}"""
        s.start()
        // Listeners appear only after the config reply comes back on another thread, so this idles
        // the main looper until one exists before a fix is fed in.
        TestSdk.await { locations.getLocationUpdateListeners(GPS_PROVIDER).isNotEmpty() }
        locations.simulateLocation(Location(GPS_PROVIDER).apply { latitude = 34.7; longitude = -92.3 })
        // The fix must come back as the latitude in the posted JSON body, and the 0.0 delta asks
        // for an exact match.
        assertEquals(34.7, s.await("/device/location").getDouble("latitude"), 0.0)
    }

    @Test fun configErrorMode1AndBadModeIndexStartNothing() {
        val cache = s.app.getSharedPreferences("com.pribelix.sdk.config", 0)
        // Each case pairs a response status and geo_mode with the log line the SDK writes once it
        // has handled the config, so the listener check runs only after that point.
        for ((code, mode, log) in listOf(Triple(500, 1, "Code: 500"), Triple(200, 0, "Mode 1"),
                Triple(200, 7, "Exception caught in geo config"))) {
            // a cached Mode2 config that only an ERROR status keeps from being applied
            cache.edit().putString("config", """{"geo":{"geo_mode":1}}""").commit()
            // Cleared so that a line left by the previous case cannot end this case's wait early.
            ShadowLog.clear()
            s.code = code
            s.config = """{"geo":{"geo_mode":$mode}}"""
            s.start()
            TestSdk.await { s.logged(log) }
            assertTrue(log, locations.getLocationUpdateListeners().isEmpty())
        }
    }
}
