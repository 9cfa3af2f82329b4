/*
 * Drives PrayerTimesViewModel directly and through the prayer times screen, then reads the stored
 * config for the day back from prayerTimesConfigRepository to check what was saved. Each
 * view-model test builds its view model with alarmSettings, whose SavedStateHandle picks the day
 * and prayer. It waits on configFlow after its changes before reading the repository. The tests
 * use distinct days (two and three days ahead, and today), so their configs are stored under
 * different epoch days.
 */
package app.alarm

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import android.text.format.DateFormat
import app.action.ResourceIds
import clock.CalculationParams
import com.prinovan.qibla.clickOnScreen
import com.prinovan.qibla.domain.model.AlarmSound
import com.prinovan.qibla.feedLocation
import com.prinovan.qibla.openPrayerTimes
import com.prinovan.qibla.screenTexts
import com.prinovan.qibla.windows
import java.time.Duration
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.waitUntil
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 29: one prayer's alarm switch, sound and time for a day are saved to Room for that prayer only. */
@RunWith(RobolectricTestRunner::class)
class AlarmSettingsTest {

    @Test
    fun offSoundAndTimeAreSavedForThatPrayerAndDay() {
        val component = ApplicationProvider.getApplicationContext<App>().component
        // epochDay counts days since 1970-01-01 and is the key getConfig reads by.
        val day = LocalDate.now().plusDays(2).toEpochDay()
        val viewModel = alarmSettings(day, "Isha")

        viewModel.setPrayerNotificationEnabled(false)
        waitUntil { viewModel.configFlow.value?.isIshaAlarmEnabled == false }
        viewModel.setAlarmSound(AlarmSound.Azan2)
        waitUntil { viewModel.configFlow.value?.ishaAlarmSound == AlarmSound.Azan2 }
        // Alarm times are minutes of the day: 21 * 60 + 15 = 1275 stands for 21:15.
        viewModel.setOffsetMinutes(21 * 60 + 15)
        waitUntil { viewModel.configFlow.value?.ishaAlarmTime == 21 * 60 + 15 }

        val saved = runBlocking { component.prayerTimesConfigRepository.getConfig(day) }
        assertEquals(false, saved.isIshaAlarmEnabled)
        assertEquals(AlarmSound.Azan2, saved.ishaAlarmSound)
        assertEquals(21 * 60 + 15, saved.ishaAlarmTime)
        // Maghrib's field stays null, so the Isha edits left the other prayers' fields unset.
        assertNull(saved.isMaghribAlarmEnabled)
    }

    /** Edits made in a row, before the first save comes back from the database, are all saved. */
    @Test
    fun editsInQuickSuccessionAreAllSaved() {
        val component = ApplicationProvider.getApplicationContext<App>().component
        val day = LocalDate.now().plusDays(3).toEpochDay()
        val viewModel = alarmSettings(day, "Fajr")

        // The three setters run without waiting in between, and one wait checks all three values
        // together. A change that got lost keeps that condition false and fails the asserts below.
        viewModel.setPrayerNotificationEnabled(false)
        viewModel.setAlarmSound(AlarmSound.Azan2)
        viewModel.setOffsetMinutes(5 * 60)
        waitUntil { viewModel.configFlow.value.let { it?.isFajrAlarmEnabled == false && it.fajrAlarmSound == AlarmSound.Azan2 && it.fajrAlarmTime == 5 * 60 } }

        val saved = runBlocking { component.prayerTimesConfigRepository.getConfig(day) }
        assertEquals(false, saved.isFajrAlarmEnabled)
        assertEquals(AlarmSound.Azan2, saved.fajrAlarmSound)
        assertEquals(5 * 60, saved.fajrAlarmTime)
    }

    /**
     * The SavedStateHandle carries the day and prayer name under epochDay and prayerTimeType. The
     * function returns only after configFlow holds a config, so callers start from a loaded state.
     */
    private fun alarmSettings(day: Long, prayerTimeType: String): PrayerTimesViewModel {
        val app = ApplicationProvider.getApplicationContext<App>()
        val viewModel = PrayerTimesViewModel(
            app, SavedStateHandle(mapOf("epochDay" to day, "prayerTimeType" to prayerTimeType)),
            app.component.prayerTimeRepository, app.component.prayerTimesConfigRepository, app.component.settingsRepository,
        )
        waitUntil { viewModel.configFlow.value != null }
        return viewModel
    }

    /** Job 29: from the prayer times screen, Fajr's alarm time dialog saves the time and closes on Confirm. */
    @Test
    fun confirmSavesTheAlarmTimeAndClosesTheDialog() {
        val app = ApplicationProvider.getApplicationContext<App>()
        openPrayerTimes()
        feedLocation(51.5074, -0.1278)
        // Fajr for the fed London coordinates is computed with today's parameters and formatted
        // with the device's 12- or 24-hour setting, giving the text the test looks for on screen.
        val fajr = app.component.prayerTimeRepository.calculatePrayerTimes(51.5074, -0.1278, CalculationParams.paramsForToday()).fajr
        val time = fajr.formatTime(DateFormat.is24HourFormat(app))
        waitUntil(Duration.ofMillis(100)) { time in screenTexts() }
        clickOnScreen("Alarm icon")
        // After clicking the alarm icon, the test waits until that label is gone while the time is
        // still shown, and only then counts windows.
        waitUntil { time in screenTexts() && "Alarm icon" !in screenTexts() }
        // This count is the baseline: more windows means the dialog opened, and the same number
        // again means it closed.
        val windows = windows().size

        clickOnScreen(time)
        waitUntil { windows().size > windows }
        clickOnScreen(app.getString(ResourceIds.confirmLabel))

        waitUntil { windows().size == windows }
        val saved = runBlocking { app.component.prayerTimesConfigRepository.getConfig(LocalDate.now().toEpochDay()) }
        // totalMinutes uses the same minutes-of-day measure as fajrAlarmTime, so confirming
        // without changing the time saves Fajr's own time.
        assertEquals(fajr.totalMinutes, saved.fajrAlarmTime)
    }
}
