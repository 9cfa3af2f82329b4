/*
 * Maps a stream of Preferences snapshots to AppTheme values: each collect starts a fresh
 * collection of upstream and routes it through ThemeFlowCollector.
 */
package app.inspiration

import androidx.datastore.preferences.core.Preferences
import com.prinovan.qibla.domain.model.theme.AppTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeFlow(private val upstream: Flow<Preferences>) : Flow<AppTheme> {
    override suspend fun collect(collector: FlowCollector<AppTheme>) {
        upstream.collect(ThemeFlowCollector(collector))
    }
}
