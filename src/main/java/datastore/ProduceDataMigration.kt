package datastore

import c1.a_2
import c1.b_2

/**
 * Migration whose new data comes entirely from the supplied function.
 */
class ProduceDataMigration(private val produceNewData: (a_2) -> Any?) : b_2 {

    override suspend fun a(currentData: a_2) = produceNewData(currentData)
}
