/*
 * Checks that marking a prayer done in PrayerTimesViewModel is stored in the config of the
 * selected day only, and only for that prayer.
 */
package app.prayer2

import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.waitUntil
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 28: a prayer marked done is kept in Room for its day only. */
@RunWith(RobolectricTestRunner::class)
class PrayerDoneTest {

    @Test
    fun markedPrayerIsKeptForTheChosenDayOnly() {
        val component = ApplicationProvider.getApplicationContext<App>().component
        val viewModel = PrayerTimesViewModel(
            component.settingsRepository, component.prayerTimesConfigRepository, component.prayerTimeRepository
        )
        val tomorrow = LocalDate.now().plusDays(1).toEpochDay()
        viewModel.setSelectedDate(tomorrow)
        // Waiting until the flow holds tomorrow's config makes sure the toggle below is made with
        // that day selected.
        waitUntil { viewModel.configFlow.value?.epochDay == tomorrow }

        viewModel.togglePrayerTime(PrayerTimeType.Asr, true)

        waitUntil { viewModel.configFlow.value?.isAsrDone == true }
        val repository = component.prayerTimesConfigRepository
        // These reads go straight to the repository, showing the flag was stored. For today's
        // epoch day N, day N + 1 has Asr done and Dhuhr untouched, while day N keeps Asr not done.
        assertTrue(runBlocking { repository.getConfig(tomorrow) }.isAsrDone)
        assertFalse(runBlocking { repository.getConfig(tomorrow) }.isDhuhrDone)
        assertFalse(runBlocking { repository.getConfig(tomorrow - 1) }.isAsrDone)
    }
}
