/*
 * Backs a screen that edits the alarm settings of one prayer on one day. Init reads the day and
 * prayer from the saved state, defaulting to today and Fajr. It then starts two background
 * coroutines: one mirrors the stored config for that day into configFlow, and one computes the
 * day's prayer times once into dayFlow. Each setter builds a copy of the config with only the
 * current prayer's field changed and passes it to saveEdited, which applies edits one at a time
 * under configMutex. Both flows stay null until their data arrives.
 */
package app.alarm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.PrayerTimesConfigRepository
import com.prinovan.qibla.data.repository.PrayerTimesRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.AlarmSound
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesConfig
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.platform.app.App
import app.qibla.device.LocationTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.LocalDate
import clock.CalculationParams
import ui.base.BaseViewModel

class PrayerTimesViewModel(
    app: App,
    savedStateHandle: SavedStateHandle,
    private val prayerTimeRepository: PrayerTimesRepository,
    private val prayerTimesConfigRepository: PrayerTimesConfigRepository,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel() {
    val appLocationSource: AlarmSoundPlayer = AlarmSoundPlayer(app)
    val settings = settingsRepository.prayerTimeSettings

    private val mutableDayFlow = MutableStateFlow<PrayerTimesOfDay?>(null)
    val dayFlow = mutableDayFlow.asStateFlow()

    private val mutableConfigFlow = MutableStateFlow<PrayerTimesConfig?>(null)
    val configFlow = mutableConfigFlow.asStateFlow()

    private val configMutex = Mutex()

    /**
     * Set once in init and never changed, so every setter edits the fields of this one prayer for
     * the life of the view model.
     */
    val prayerTimeType: PrayerTimeType

    init {
        // The day travels as an epoch-day Long; LocalDate.ofEpochDay turns it back into a date
        // before the calculation below.
        val epochDay = (savedStateHandle.get<Long>("epochDay")
            ?: LocalDate.now().toEpochDay())

        // A missing key, or a name that valueOfOrNull maps to null, falls back to Fajr rather than
        // failing.
        val prayerType = savedStateHandle.get<String>("prayerTimeType")?.let { type ->
            PrayerTimeType.valueOfOrNull(type)
        } ?: PrayerTimeType.Fajr

        prayerTimeType = prayerType

        viewModelScope.launch(Dispatchers.Default) {
            // The config is observed, not read once, so each saveConfig result also comes back
            // through configFlow; saveEdited also sets it once a save is done.
            prayerTimesConfigRepository.observeConfig(epochDay).collectLatest { config ->
                mutableConfigFlow.value = config
            }
        }

        viewModelScope.launch(Dispatchers.Default) {
            // The location is read once when this coroutine starts. If it is null, or exactly 0.0
            // latitude and 0.0 longitude, the coroutine ends and dayFlow stays null; a location
            // that arrives later does not start a new calculation.
            val location = LocationTracker.lastLocationState.value ?: return@launch
            if (location.longitude == 0.0 && location.latitude == 0.0) return@launch

            val date = LocalDate.ofEpochDay(epochDay)

            val day = prayerTimeRepository.calculatePrayerTimes(
                latitude = location.latitude,
                longitude = location.longitude,
                date = CalculationParams.paramsFor(date)
            )
            mutableDayFlow.value = day
        }
    }

    fun setPrayerNotificationEnabled(enabled: Boolean) {
        saveEdited { config ->
            when (prayerTimeType) {
                PrayerTimeType.Fajr -> config.copy(isFajrAlarmEnabled = enabled)
                PrayerTimeType.Sunrise -> config.copy(isSunriseAlarmEnabled = enabled)
                PrayerTimeType.Dhuhr -> config.copy(isDhuhrAlarmEnabled = enabled)
                PrayerTimeType.Asr -> config.copy(isAsrAlarmEnabled = enabled)
                PrayerTimeType.Maghrib -> config.copy(isMaghribAlarmEnabled = enabled)
                PrayerTimeType.Isha -> config.copy(isIshaAlarmEnabled = enabled)
            }
        }
    }

    fun setAlarmSound(alarmSound: AlarmSound) {
        saveEdited { config ->
            when (prayerTimeType) {
                PrayerTimeType.Fajr -> config.copy(fajrAlarmSound = alarmSound)
                PrayerTimeType.Sunrise -> config.copy(sunriseAlarmSound = alarmSound)
                PrayerTimeType.Dhuhr -> config.copy(dhuhrAlarmSound = alarmSound)
                PrayerTimeType.Asr -> config.copy(asrAlarmSound = alarmSound)
                PrayerTimeType.Maghrib -> config.copy(maghribAlarmSound = alarmSound)
                PrayerTimeType.Isha -> config.copy(ishaAlarmSound = alarmSound)
            }
        }
    }

    fun setOffsetMinutes(offsetMinutes: Int) {
        saveEdited { config ->
            when (prayerTimeType) {
                // The minutes are stored unchanged in the matching alarm-time field, with no range
                // check here.
                PrayerTimeType.Fajr -> config.copy(fajrAlarmTime = offsetMinutes)
                PrayerTimeType.Sunrise -> config.copy(sunriseAlarmTime = offsetMinutes)
                PrayerTimeType.Dhuhr -> config.copy(dhuhrAlarmTime = offsetMinutes)
                PrayerTimeType.Asr -> config.copy(asrAlarmTime = offsetMinutes)
                PrayerTimeType.Maghrib -> config.copy(maghribAlarmTime = offsetMinutes)
                PrayerTimeType.Isha -> config.copy(ishaAlarmTime = offsetMinutes)
            }
        }
    }

    /**
     * Changes made before the first config arrives are dropped. Otherwise the last emitted config is
     * copied with one field changed by [edit] and saved whole. Edits wait for each other and publish
     * their config once saved, so edits in a row do not copy the same stale config.
     */
    private fun saveEdited(edit: (PrayerTimesConfig) -> PrayerTimesConfig) {
        viewModelScope.launch(Dispatchers.Default) {
            configMutex.withLock {
                // Leaving early through return@launch still releases the mutex, because withLock
                // unlocks however its block exits.
                val config = mutableConfigFlow.value ?: return@launch
                val newConfig = edit(config)
                prayerTimesConfigRepository.saveConfig(
                    config = newConfig
                )
                // Publishing here means the next queued edit copies this config without waiting
                // for the observer in init to emit it. The observer may later set the same value
                // again.
                mutableConfigFlow.value = newConfig
            }
        }
    }
}
