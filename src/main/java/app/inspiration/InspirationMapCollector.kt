/*
 * Turns each Preferences snapshot into one full Inspiration list and emits it downstream, so every
 * emitted list covers all content entries.
 */
package app.inspiration

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import com.prinovan.qibla.domain.model.inspiration.InspirationContent
import kotlinx.coroutines.flow.FlowCollector

internal class InspirationMapCollector(
    private val collector: FlowCollector<List<Inspiration>>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Entries keep their declaration order, and a key that was never written, as on first
        // launch, gives false.
        val siteMap = InspirationContent.entries.map { content ->
            Inspiration(
                inspirationContent = content,
                isFavourite = value[booleanPreferencesKey(content.name)] ?: false,
            )
        }
        collector.emit(siteMap)
    }
}
