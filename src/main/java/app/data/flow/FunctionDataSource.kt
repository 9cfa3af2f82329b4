/*
 * Adapts a plain function into a DataSource by calling it for each requested key.
 */
package app.data.flow

import app.data.source.DataKey
import app.data.source.DataSource

class FunctionDataSource<V>(
    private val produceNewData: (DataKey) -> V
) : DataSource<V> {
    override suspend fun produce(key: DataKey): V {
        return produceNewData(key)
    }
}
