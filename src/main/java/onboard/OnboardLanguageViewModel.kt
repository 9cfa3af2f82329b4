/*
 * Backs the language onboarding screen. The languages picked in the UI are held in Compose state,
 * and the save calls write them to the settings repository. Prayer time settings start from the
 * repository's current value. They are then kept in step by collecting its flow on the IO
 * dispatcher for the life of the view model.
 */
package onboard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.Language
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnboardLanguageViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel()
{
    /**
     * Seeded from the repository, so settingsFlow has a value before the first emission arrives.
     */
    private val _settingsState = MutableStateFlow(settingsRepository.prayerTimeSettings)
    private val _primaryLanguage = mutableStateOf<Language?>(null)
    private val _secondaryLanguage = mutableStateOf<Language?>(null)




    val settingsFlow: StateFlow<PrayerTimeSettings> = _settingsState.asStateFlow()
    var primaryLanguage: Language?
        get() = _primaryLanguage.value
        set(value) { _primaryLanguage.value = value }
    var secondaryLanguage: Language?
        get() = _secondaryLanguage.value
        set(value) { _secondaryLanguage.value = value }

    init
    {
        // Runs until viewModelScope is cancelled. collectLatest drops the handling of an older
        // value when a newer one comes in.
        viewModelScope.launch(Dispatchers.IO)
        {
            settingsRepository.getPrayerTimeSettingsFlow()
                .collectLatest { settings ->

                    _settingsState.value = settings
                }
        }
    }


  fun resetSettings()
    {
        settingsRepository.incrementLaunchCount()
    }


    fun updatePrayerTimeSettings(prayerTimeSettings: PrayerTimeSettings)
    {
        settingsRepository.setPrayerTimeSettings(prayerTimeSettings)
    }

    /**
     * Does nothing while no language is picked. The secondary save below writes through the same
     * setLanguage call, so whichever save runs last wins.
     */
    fun savePrimaryLanguage()
    {
        _primaryLanguage.value?.let { language ->
            settingsRepository.setLanguage(language)
        }
    }

    fun saveSecondaryLanguage()
    {
        _secondaryLanguage.value?.let { language ->
            settingsRepository.setLanguage(language)
        }
    }

}
