/*
 * Converts each Preferences snapshot into an AppTheme and passes it on, with one emission per
 * snapshot and repeats included.
 */
package app.inspiration

import androidx.datastore.preferences.core.Preferences
import com.prinovan.qibla.domain.model.theme.AppTheme
import kotlinx.coroutines.flow.FlowCollector

class ThemeFlowCollector(private val collector: FlowCollector<AppTheme>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The lookup is null when no theme was ever saved, so valueOfOrDefault receives either
        // null or the name string SaveThemeAction wrote.
        val theme = AppTheme.valueOfOrDefault(value[SettingsStore.getThemeKey()])
        collector.emit(theme)
    }
}
