/*
 * Tests helpers in com.velvetec.internal: BuildConfig parsing an error JSON, the code lookups on
 * DisabledBluetoothException and EncryptRequestException, and NetStatsConnectionOpener opening a
 * connection when no network is given.
 */
package com.velvetec.internal

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VelvetecInternalTest {
    @Test fun parsesErrorJsonKeepingDefaultsForMissingKeys() {
        val full = BuildConfig().apply { parse("""{"errorCode":"E1","errorMessage":"m","dependencyErrorCode":"D"}""") }
        assertEquals(listOf("E1", "m", "D"), listOf(full.getErrorCode(), full.getErrorMessage(), full.getDependencyErrorCode()))
        val empty = BuildConfig().apply { parse("{}") }
        // Missing keys leave each field as an empty string, not null.
        assertEquals(listOf("", "", ""), listOf(empty.getErrorCode(), empty.getErrorMessage(), empty.getDependencyErrorCode()))
    }

    @Test fun codeLookupsWithFallbacks() {
        assertEquals(DisabledBluetoothException.SSL_ERROR, DisabledBluetoothException.fromCode(803))
        // A code with no entry falls back to UNKNOWN_ERROR.
        assertEquals(DisabledBluetoothException.UNKNOWN_ERROR, DisabledBluetoothException.fromCode(1))
        assertEquals("NONCE_TOO_LONG", EncryptRequestException.messageForCode(-11))
        // messageForCode falls back to an empty string for a code it does not know.
        assertEquals("", EncryptRequestException.messageForCode(1))
    }

    @Test fun opensConnectionThroughDefaultRouteWithoutNetwork() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("hi"))
        // A null network makes the opener use the default route, which reaches the local server.
        val conn = NetStatsConnectionOpener(CollectOtherDataWorker()).openConnection(null, server.url("/n").toUrl())
        assertEquals("hi", conn.getInputStream().reader().readText())
        assertEquals("/n", server.takeRequest().path)
        server.shutdown()
    }
}
