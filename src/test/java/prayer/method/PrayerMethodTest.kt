/*
 * Sets the calculation method and the Asr rule through one PrayerMethodViewModel, then reads them
 * back through a fresh one on the same settings repository. It compares times calculated for one
 * fixed date and place under each setting.
 */
package prayer.method

import androidx.test.core.app.ApplicationProvider
import app.clock.CalculationMethod
import app.clock.Juristic
import clock.CalculationParams
import com.prinovan.qibla.platform.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Job 31: the chosen method and Asr rule are kept and the next calculation follows them. */
@RunWith(RobolectricTestRunner::class)
class PrayerMethodTest {

    @Test
    fun chosenMethodAndJuristicAreKeptAndUsed() {
        val component = ApplicationProvider.getApplicationContext<App>().component
        // A fixed date keeps the computed times the same on every run.
        val date = CalculationParams.paramsFor(LocalDate.of(2024, 3, 15))
        fun times() = component.prayerTimeRepository.calculatePrayerTimes(21.4225, 39.8262, date)
        val viewModel = PrayerMethodViewModel(component.settingsRepository)
        viewModel.setCalculationMethod(CalculationMethod.MuslimWorldLeague)
        viewModel.setJuristic(Juristic.Shafi)
        val shafi = times()

        viewModel.setCalculationMethod(CalculationMethod.UmmAlQura)
        viewModel.setJuristic(Juristic.Hanafi)

        // A second view model on the same repository shows that the choices were stored, not just
        // held by the first one.
        val reopened = PrayerMethodViewModel(component.settingsRepository).uiState.value
        assertEquals(CalculationMethod.UmmAlQura, reopened.method)
        assertEquals(Juristic.Hanafi, reopened.juristic)
        val hanafi = times()
        // Hanafi Asr is later because it waits for an object's shadow to reach twice its length,
        // against once for Shafi.
        assertTrue(hanafi.asr.totalMinutes > shafi.asr.totalMinutes)
        // Umm al-Qura: Isha 90 minutes after Maghrib.
        assertEquals(90.0, (hanafi.isha.totalMinutes - hanafi.maghrib.totalMinutes).toDouble(), 1.0)
    }
}
