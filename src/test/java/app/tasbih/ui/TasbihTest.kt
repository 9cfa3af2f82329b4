package app.tasbih.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.domain.model.tasbih.Dhikr
import com.prinovan.qibla.platform.app.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** Jobs 63 and 64: the Tasbih counter and the dhikr choice, kept in the tasbih DataStore. */
@RunWith(RobolectricTestRunner::class)
class TasbihTest {

    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun viewModel(): TasbihViewModel =
        ApplicationProvider.getApplicationContext<App>().component.viewModelFactory
            .create(TasbihViewModel::class.java, CreationExtras.Empty)

    /** Job 63: a round ends at the goal, a new goal and sound off are kept, and a new day starts at 0. */
    @Test
    fun roundsEndAtTheGoalAndANewDayStartsAgain() {
        // Twelve hours behind UTC: its date is always a day before that of fourteen hours ahead.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
        val tasbih = viewModel()
        tasbih.setTarget(3)
        tasbih.toggleSound()
        repeat(4) { tasbih.increment() }
        assertEquals(1, tasbih.uiState.value.count)
        assertEquals(4, tasbih.uiState.value.totalCount)

        val reopened = viewModel().uiState.value
        assertEquals(listOf(1, 4, 3), listOf(reopened.count, reopened.totalCount, reopened.target))
        assertFalse(reopened.soundEnabled)

        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
        val nextDay = viewModel().uiState.value
        assertEquals(listOf(0, 0, 3), listOf(nextDay.count, nextDay.totalCount, nextDay.target))
    }

    /** Job 63: the count a new goal shows after some taps is the count the counter reopens with. */
    @Test
    fun countShownAfterAGoalChangeIsKept() {
        val tasbih = viewModel()
        repeat(4) { tasbih.increment() }
        tasbih.setTarget(3)
        assertEquals(1, tasbih.uiState.value.count)
        assertEquals(1, viewModel().uiState.value.count)
    }

    /** Job 64: next and previous wrap around the list, and the chosen dhikr is what the counter reopens with. */
    @Test
    fun chosenDhikrIsKeptAndNextPreviousWrap() {
        val tasbih = viewModel()
        tasbih.selectDhikr(Dhikr.entries.last())
        tasbih.nextDhikr()
        assertEquals(Dhikr.entries.first(), tasbih.uiState.value.selectedDhikr)
        tasbih.previousDhikr()
        tasbih.previousDhikr()
        assertEquals(Dhikr.entries[Dhikr.entries.size - 2], viewModel().uiState.value.selectedDhikr)
    }
}
