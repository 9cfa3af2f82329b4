/*
 * Keeps a PrayerMethodUiState and exposes it to observers as a read-only StateFlow. The state is
 * seeded once from SettingsRepository when the view model is constructed. Each setter writes the
 * new value to the repository first. It then publishes a copy of the current state with only that
 * field changed.
 */
package prayer.method

import app.clock.CalculationMethod
import app.clock.EnumPreference
import app.clock.Juristic
import com.prinovan.qibla.data.repository.SettingsRepository
import ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PrayerMethodViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * The repository is read only here, so values changed elsewhere later are not picked up.
     */
    private val _uiState = MutableStateFlow(
        PrayerMethodUiState(
            juristic = settingsRepository.getThemeMode(),
            highLatitudeRule = settingsRepository.homeLanguageValue,
            method = settingsRepository.calculationMethod
        )
    )
    val uiState: StateFlow<PrayerMethodUiState> = _uiState.asStateFlow()

    fun setCalculationMethod(method: CalculationMethod) {
        settingsRepository.setCalculationMethod(method)
        // copy keeps the other two fields. Setting an equal value produces an equal data-class
        // instance, which StateFlow does not re-emit, though the repository write above still
        // runs.
        _uiState.value = _uiState.value.copy(method = method)
    }

    fun setHighLatitudeRule(highLatitudeRule: EnumPreference) {
        settingsRepository.setHomeLanguageValue(highLatitudeRule)
        _uiState.value = _uiState.value.copy(highLatitudeRule = highLatitudeRule)
    }

    fun setJuristic(juristic: Juristic) {
        settingsRepository.setTheme(juristic)
        _uiState.value = _uiState.value.copy(juristic = juristic)
    }
}
