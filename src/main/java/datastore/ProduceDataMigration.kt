/*
 * A DataStore corruption handler whose lambda turns the corruption exception into replacement
 * data.
 */
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ProduceDataMigration(private val produceNewData: (CorruptionException) -> Any?) : CorruptionHandler<Any?> {

    override suspend fun handleCorruption(ex: CorruptionException) = produceNewData(ex)
}
