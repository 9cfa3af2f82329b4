/*
 * Computes today's prayer times and the previous and next prayer from the last known location, and
 * publishes them as state flows. The location stream and a refresh counter are combined, so a new
 * location or a call to `refresh` triggers a full recalculation. `collectLatest` cancels a
 * calculation still in progress when a newer value arrives. After each pass the alarms are
 * rescheduled and `PrayerTimesState.loadAll` is called.
 */
package app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import alarm.PrayerTimesAlarmScheduler
import app.clock.TimeOfDay
import clock.CalculationParams
import app.prayer.PrayerTimesState
import app.qibla.device.LocationTracker
import ui.base.BaseViewModel
import com.prinovan.qibla.data.repository.PrayerTimesRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PrayerTimesViewModel(
    private val prayerTimeRepository: PrayerTimesRepository,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel() {

    private val prayerTimesOfDayState = MutableStateFlow<PrayerTimesOfDay?>(null)
    val todayTimes = prayerTimesOfDayState.asStateFlow()

    private val previousPrayerState = MutableStateFlow<Pair<PrayerTimeType, TimeOfDay>?>(null)
    val previousPrayer = previousPrayerState.asStateFlow()

    private val nextPrayerState = MutableStateFlow<Pair<PrayerTimeType, TimeOfDay>?>(null)
    val nextPrayer = nextPrayerState.asStateFlow()

    /**
     * Only used as a trigger for `combine`: its value is ignored, and each change forces another
     * pass with the current location.
     */
    private val refreshTick = MutableStateFlow(0)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            combine(LocationTracker.lastLocationState, refreshTick) { location, tick ->
                location to tick
            }
                .collectLatest { (location, _) ->
                    val tempLocation = location ?: return@collectLatest
                    // A null location or a location at exactly 0,0 is skipped, so the published
                    // values keep their previous contents.
                    if (tempLocation.longitude == 0.0 && tempLocation.latitude == 0.0) return@collectLatest

                    val latitude = tempLocation.latitude
                    val longitude = tempLocation.longitude
                    val todayPrayerTimesOfDay =
                        prayerTimeRepository.calculatePrayerTimes(
                            latitude,
                            longitude,
                            CalculationParams.paramsForToday(),
                        )

                    // Today's times are published before next and previous are worked out, so
                    // observers can see new times alongside the old neighbours for a moment.
                    prayerTimesOfDayState.value = todayPrayerTimesOfDay
                    val tomorrowTimes = prayerTimeRepository.calculatePrayerTimes(
                        latitude = latitude,
                        longitude = longitude,
                        date = CalculationParams.paramsFor(LocalDate.now().plusDays(1))
                    )
                    // If no prayer remains today (for example, late at night after the last one),
                    // it falls back to the first prayer after midnight in tomorrow's times.
                    val tempNextPrayer = todayPrayerTimesOfDay.getNextPrayerTime(TimeOfDay.now())
                        ?: tomorrowTimes.getNextPrayerTime(TimeOfDay(0, 0, 0))
                    // If no prayer has passed yet today, it computes yesterday's times and takes
                    // the last prayer before 23:59:59.
                    val tempPreviousPrayer = todayPrayerTimesOfDay.getPreviousPrayerTime(TimeOfDay.now())
                        ?: prayerTimeRepository.calculatePrayerTimes(
                            latitude = latitude,
                            longitude = longitude,
                            date = CalculationParams.paramsFor(LocalDate.now().minusDays(1)),
                        ).getPreviousPrayerTime(TimeOfDay(hours = 23, minutes = 59, seconds = 59))
                    nextPrayerState.value = tempNextPrayer
                    previousPrayerState.value = tempPreviousPrayer
                    // These run only after every state value for this pass has been assigned.
                    PrayerTimesAlarmScheduler.schedulePrayerTimesAlarms()
                    PrayerTimesState.loadAll()
                }
        }
    }

    fun refresh() {
        // `MutableStateFlow` ignores a value equal to the current one, so incrementing gives a new
        // value on each call and makes `combine` emit again.
        refreshTick.value += 1
    }
}
