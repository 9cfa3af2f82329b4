/*
 * Keeps four on/off settings as Compose state, and each one is seeded once from a repository
 * property when the view model is built. Each set function first writes the value through a
 * repository setter and then mirrors it into the matching state. The public Boolean getters read
 * that state. The update functions change only the in-memory state and leave the repository
 * untouched.
 */
package app.settings

import androidx.compose.runtime.mutableStateOf
import app.notify.NotificationHelper
import com.prinovan.qibla.data.repository.SettingsRepository
import ui.base.BaseViewModel

class SettingsViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Seeded only at construction. Later repository changes reach this state only through the set
     * or update functions.
     */
    private val vibrationState = mutableStateOf(settingsRepository.isCalibrationDone)
    val isVibrationEnabled: Boolean
        get() = vibrationState.value


    private val soundState = mutableStateOf(settingsRepository.isWidgetStored)
    val isSoundEnabled: Boolean
        get() = soundState.value


    private val autoLocationState = mutableStateOf(settingsRepository.isHighLatitudeStored)
    val isAutoLocationEnabled: Boolean
        get() = autoLocationState.value


    private val darkModeState = mutableStateOf(settingsRepository.isNotificationEnabled)
    val isDarkModeEnabled: Boolean
        get() = darkModeState.value

    fun setVibrationEnabled(enabled: Boolean) {
        settingsRepository.setTipsEnabled(enabled)
        updateVibrationState(enabled)
    }

    fun setSoundEnabled(enabled: Boolean) {
        settingsRepository.setHighLatitudeEnabled(enabled)
        updateSoundState(enabled)
    }

    fun setAutoLocationEnabled(enabled: Boolean) {
        settingsRepository.setCompassVibrateEnabled(enabled)
        updateAutoLocationState(enabled)
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        settingsRepository.setPrayerOffsetEnabled(enabled)
        updateDarkModeState(enabled)

        // Runs after the state update, so it is triggered whether enabled is true or false.
        NotificationHelper.showPrayerTimesNotification()
    }

    fun updateVibrationState(enabled: Boolean) {
        vibrationState.value = enabled
    }

    fun updateSoundState(enabled: Boolean) {
        soundState.value = enabled
    }

    fun updateAutoLocationState(enabled: Boolean) {
        autoLocationState.value = enabled
    }

    fun updateDarkModeState(enabled: Boolean) {
        darkModeState.value = enabled
    }
}
