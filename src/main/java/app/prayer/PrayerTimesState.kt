/*
 * Keeps the widgets' prayer-time and daily-dua data in process-wide StateFlows that the widget
 * composables read. loadAll runs on a GlobalScope coroutine: it works out today's prayers from the
 * stored location and publishes the previous, next and following prayers. It then redraws the
 * prayer widgets, loads the duas and redraws the dua widget. The three repositories are fetched
 * through ServiceLocator with App.instance when the object is first used, so App.instance must
 * already be set by then.
 */
package app.prayer

import androidx.glance.appwidget.updateAll
import app.clock.TimeOfDay
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import clock.CalculationParams
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.quran.Duas
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.time.LocalDate

object PrayerTimesState {

    private val calculator =
        ServiceLocator.get(App.instance, RepositoryProvider::class.java).prayerTimeRepository

    private val locationRepository =
        ServiceLocator.get(App.instance, RepositoryProvider::class.java).locationRepository

    private val dataRepository =
        ServiceLocator.get(App.instance, RepositoryProvider::class.java).muslimDataRepository

    val previousPrayer = MutableStateFlow<Pair<PrayerTimeType, TimeOfDay>?>(null)

    val nextPrayer =
        MutableStateFlow<Pair<PrayerTimeType, TimeOfDay>?>(null)

    val nextAfterPrayer =
        MutableStateFlow<Pair<PrayerTimeType, TimeOfDay>?>(null)

    val duas = MutableStateFlow<Duas?>(null)

    /**
     * Runs on the coroutine launched by loadAll, so the repository calls here run on the default
     * dispatcher, off the main thread.
     */
    private fun updatePrayerTimes() {
        val latitude = locationRepository.getLatitude()
        val longitude = locationRepository.getLongitude()
        val date = CalculationParams.paramsFor(LocalDate.now())
        val day =
            calculator.calculatePrayerTimes(latitude, longitude, date)
        previousPrayer.value = day.getPreviousPrayerTime(TimeOfDay.now())
        val nextPrayerTime = day.getNextPrayerTime(TimeOfDay.now())
        // A null next prayer means none is left today, so both upcoming slots come from tomorrow's
        // schedule instead.
        if (nextPrayerTime != null) {
            nextPrayer.value = nextPrayerTime
            // The prayer after the next one is found by asking today's schedule for the next
            // prayer after the next prayer's own time.
            val nextPrayerTime1 = day.getNextPrayerTime(nextPrayerTime.second)
            if (nextPrayerTime1 != null) {
                nextAfterPrayer.value = nextPrayerTime1
            } else {
                // No prayer left today after the next one: take the first of tomorrow
                val updatedDate = CalculationParams.paramsFor(
                    LocalDate.now().plusDays(1)
                )
                val day1 = calculator.calculatePrayerTimes(
                    latitude, longitude, updatedDate
                )

                // Asking from midnight, TimeOfDay(0, 0, 0), gives tomorrow's first prayer.
                nextAfterPrayer.value = day1.getNextPrayerTime(TimeOfDay(0, 0, 0))

            }
        } else {
            val updatedDate = CalculationParams.paramsFor(
                LocalDate.now().plusDays(1)
            )
            val day1 = calculator.calculatePrayerTimes(
                latitude, longitude, updatedDate
            )
            // This needs tomorrow's schedule to have at least one prayer after midnight, or the !!
            // throws. For example, after today's last prayer, nextPrayer becomes tomorrow's first
            // prayer and nextAfterPrayer its second.
            val nextPrayerTime1 = day1.getNextPrayerTime(TimeOfDay(0, 0, 0))!!
            val nextPrayerTime2 = day1.getNextPrayerTime(nextPrayerTime1.second)
            nextPrayer.value = nextPrayerTime1
            nextAfterPrayer.value = nextPrayerTime2
        }
    }

    fun loadAll() {
        GlobalScope.launch {
            updatePrayerTimes()
            // Runs after the prayer flows are set, so these widgets (both prayer-time layouts are
            // PrayerTimesLoader) redraw with the new times.
            PrayerTimesLoader().updateAll(App.instance)
            // Duas are fetched only after the prayer widgets were asked to redraw, so the dua
            // widget refreshes later.
            duas.value = dataRepository.getDuasOfTheDay()

            WidgetDuasOfTheDay().updateAll(App.instance)
        }
    }

}
