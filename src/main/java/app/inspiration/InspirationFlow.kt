/*
 * Turns the raw Preferences flow into a cold flow of Inspiration lists: each collect subscribes
 * upstream and sends every snapshot through a new InspirationMapCollector.
 */
package app.inspiration

import androidx.datastore.preferences.core.Preferences
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InspirationFlow(
    private val upstream: Flow<Preferences>,
) : Flow<List<Inspiration>> {
    override suspend fun collect(collector: FlowCollector<List<Inspiration>>) {
        upstream.collect(InspirationMapCollector(collector))
    }
}
