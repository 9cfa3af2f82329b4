/*
 * Keeps the prayer-times screen state: display strings set once at creation, a selected epoch day,
 * the computed times for that day and the stored per-day done flags. Two IO coroutines started in
 * init feed the flows. One combines the selected day with the tracker's last location and computes
 * times into dayFlow. The other follows the repository's config for the selected day into
 * configFlow. setSelectedDate drives both by changing the day, and togglePrayerTime edits the
 * current config under a mutex, saves it and publishes it.
 */
package app.prayer2

import android.location.Location
import androidx.lifecycle.viewModelScope
import clock.CalculationParams
import app.qibla.device.LocationTracker
import com.prinovan.qibla.data.repository.PrayerTimesConfigRepository
import com.prinovan.qibla.data.repository.PrayerTimesRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesConfig
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import ui.base.BaseViewModel
import java.time.LocalDate
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PrayerTimesViewModel(
    private val settingsRepository: SettingsRepository,
    private val prayerTimesConfigRepository: PrayerTimesConfigRepository,
    private val prayerTimeRepository: PrayerTimesRepository,
) : BaseViewModel() {

    val prayerTimeSettings: PrayerTimeSettings = settingsRepository.prayerTimeSettings

    val displayState = DisplayState()

    /**
     * Holds the selected day as a count of days since 1970-01-01, starting at today in the default
     * zone; for example, 1970-01-02 is 1.
     */
    private val _dateFlow =
        MutableStateFlow(LocalDate.now().toEpochDay())
    val dateFlow: StateFlow<Long> = _dateFlow.asStateFlow()

    private val _dayFlow =
        MutableStateFlow<PrayerTimesOfDay?>(null)
    val dayFlow: StateFlow<PrayerTimesOfDay?> = _dayFlow.asStateFlow()

    /**
     * Null until the repository emits a config for the selected day, and togglePrayerTime does
     * nothing while it stays null.
     */
    private val _configFlow = MutableStateFlow<PrayerTimesConfig?>(null)
    val configFlow: StateFlow<PrayerTimesConfig?> = _configFlow.asStateFlow()
    /**
     * Makes toggles run one at a time, so each edit reads the config the previous one published.
     */
    private val configMutex = Mutex()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // A null area name is shown as an empty place name.
            LocationTracker.adminAreaState.collectLatest { adminArea ->
                withContext(Dispatchers.Main) {
                    // Display state is updated on the main thread, not on the IO thread that
                    // collects.
                    displayState.setPlaceName(adminArea ?: "")
                }
            }
        }

        // Both dates use now(), so they show the day the view model was created, not the selected
        // day.
        displayState.setHijriDate(
            HijrahDate.now()
                .format(DateTimeFormatter.ofPattern("dd MMMM, yyyy"))
        )

        displayState.setGregorianDate(
            LocalDate.now()
                .format(DateTimeFormatter.ofPattern("dd MMMM, yyyy"))
        )

        // Passing false picks the standard-time short name of the default zone, even during
        // daylight saving.
        displayState.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))

        displayState.setHijri(settingsRepository.isDarkModeStored)

        displayState.setShowNextPrayerTime(settingsRepository.isVibrationEnabled)

        // collectLatest cancels the block for an older day and location pair when a newer pair
        // arrives.
        viewModelScope.launch(Dispatchers.IO) {
            // Recalculates when the selected day or the location changes.
            combine(_dateFlow, LocationTracker.lastLocationState) { epochDay, location -> epochDay to location }
                .collectLatest { (epochDay, location: Location?) ->
                    // Skip when no usable location is known yet
                    // A fix exactly at 0.0, 0.0 is treated the same as no location, so nothing is
                    // calculated until a real position arrives.
                    if (location == null || (location.longitude == 0.0 && location.latitude == 0.0)) {
                        return@collectLatest
                    }
                    // Converts the epoch day back to a date so the calculation parameters match
                    // the selected day.
                    val localDate: LocalDate = LocalDate.ofEpochDay(epochDay)
                    val prayerTimesOfDay = prayerTimeRepository.calculatePrayerTimes(
                        location.latitude,
                        location.longitude,
                        CalculationParams.paramsFor(localDate)
                    )
                    _dayFlow.value = prayerTimesOfDay

                    prayerTimesConfigRepository
                        .getConfig(epochDay)
                }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The inner collection restarts for each new day, so configFlow follows only the
            // selected day's stored config.
            _dateFlow.collectLatest { epochDay ->
                prayerTimesConfigRepository.observeConfig(epochDay).collectLatest { config ->
                    _configFlow.value = config
                }
            }
        }
    }

    /**
     * Changing the day restarts both day-driven collectors in init.
     */
    fun setSelectedDate(epochDay: Long) {
        _dateFlow.value = epochDay
    }

    fun setUseHijriCalendar(enabled: Boolean) {
        displayState.setHijri(enabled)
        settingsRepository.setDarkModeEnabled(enabled)
    }

    /**
     * Runs in a launched coroutine, so the caller does not wait for the save to finish.
     */
    fun togglePrayerTime(prayerTimeType: PrayerTimeType, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            configMutex.withLock {
                // With no config loaded, the toggle is dropped; withLock is inline, so this return
                // also releases the lock.
                val config = _configFlow.value ?: return@launch
                // For example, toggling Asr on copies the config with only isAsrDone set to true,
                // and the other flags stay as loaded.
                val updatedConfig = when (prayerTimeType) {
                    PrayerTimeType.Fajr -> config.copy(isFajrDone = enabled)
                    PrayerTimeType.Sunrise -> config.copy(isSunriseDone = enabled)
                    PrayerTimeType.Dhuhr -> config.copy(isDhuhrDone = enabled)
                    PrayerTimeType.Asr -> config.copy(isAsrDone = enabled)
                    PrayerTimeType.Maghrib -> config.copy(isMaghribDone = enabled)
                    PrayerTimeType.Isha -> config.copy(isIshaDone = enabled)
                }
                prayerTimesConfigRepository.saveConfig(updatedConfig)
                // Set at once, so a second toggle before the collector sees this save keeps both.
                _configFlow.value = updatedConfig
            }
        }
    }
}
