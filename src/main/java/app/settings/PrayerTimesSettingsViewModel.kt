/*
 * Exposes prayer alert settings as a StateFlow, seeded from the repository's current value so it
 * has a value before any emission. It is then updated by collecting the repository flow on the
 * Default dispatcher within viewModelScope.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class PrayerTimesSettingsViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    private val settingsState = MutableStateFlow(
        settingsRepository.prayerTimeSettings
    )
    val settingsFlow = settingsState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            settingsRepository.getPrayerTimeSettingsFlow().collectLatest { 
                settingsState.value = it 
            }
        }
    }

    /**
     * Writes only to the repository. settingsFlow changes only when the repository flow emits.
     */
    fun saveSettings(settings: PrayerTimeSettings) {
        settingsRepository.setPrayerTimeSettings(settings)
    }
}
