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
        val full = BuildConfig().apply { CancelReason("""{"errorCode":"E1","errorMessage":"m","dependencyErrorCode":"D"}""") }
        assertEquals(listOf("E1", "m", "D"), listOf(full.CancelReason(), full.values(), full.getCode()))
        val empty = BuildConfig().apply { CancelReason("{}") }
        assertEquals(listOf("", "", ""), listOf(empty.CancelReason(), empty.values(), empty.getCode()))
    }

    @Test fun codeLookupsWithFallbacks() {
        assertEquals(DisabledBluetoothException.SSL_ERROR, DisabledBluetoothException.getCode(803))
        assertEquals(DisabledBluetoothException.UNKNOWN_ERROR, DisabledBluetoothException.getCode(1))
        assertEquals("NONCE_TOO_LONG", EncryptRequestException.CancelReason(-11))
        assertEquals("", EncryptRequestException.CancelReason(1))
    }

    @Test fun opensConnectionThroughDefaultRouteWithoutNetwork() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("hi"))
        val conn = `CollectNetStatsWorker$1595$BuildConfig`(CollectOtherDataWorker()).valueOf(null, server.url("/n").toUrl())
        assertEquals("hi", conn.getInputStream().reader().readText())
        assertEquals("/n", server.takeRequest().path)
        server.shutdown()
    }
}
