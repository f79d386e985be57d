/*
 * Checks that ProduceDataMigration.handleCorruption passes the very exception it was given to its
 * function, and returns that function's result as the replacement data.
 */
package datastore

import androidx.datastore.core.CorruptionException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class ProduceDataMigrationTest {
    @Test fun replacementDataComesFromTheFunction() {
        val ex = CorruptionException("bad")
        var seen: CorruptionException? = null
        assertEquals("fresh", runBlocking { ProduceDataMigration { seen = it; "fresh" }.handleCorruption(ex) })
        assertSame(ex, seen)
    }
}
