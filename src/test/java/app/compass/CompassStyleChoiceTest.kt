/*
 * Checks that the compass screen's ViewModel writes the chosen style or custom compass through the
 * shared settings repository, and that a new ViewModel on the same repository starts from the
 * stored style. The chosen custom compass id is read back through getLastSyncTime, and choosing a
 * plain style sets that value to zero.
 */
package app.compass

import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 47: a chosen style is saved, and a chosen custom compass is saved in its place. */
@RunWith(RobolectricTestRunner::class)
class CompassStyleChoiceTest {

    @Test
    fun chosenStyleIsSavedAndReadBackByTheNextScreen() {
        val component = appComponent()
        val viewModel = CompassViewModel(component.settingsRepository, component.customCompassRepository)

        // Id 7 is asserted with no wait, so this write is done by the time selectCustomCompass
        // returns.
        viewModel.selectCustomCompass(CustomCompass(id = 7L))
        assertEquals(7L, component.settingsRepository.getLastSyncTime())

        viewModel.selectStyle(CompassStyle.CompassStyle5)
        assertNull(viewModel.state.value.selectedCustomCompass)
        assertEquals(0L, component.settingsRepository.getLastSyncTime())

        val next = CompassViewModel(component.settingsRepository, component.customCompassRepository)
        // The new ViewModel loads the style asynchronously, so the main looper is run until the
        // style arrives.
        waitUntil { next.state.value.compassStyle == CompassStyle.CompassStyle5 }
        assertEquals(CompassStyle.CompassStyle5, next.state.value.compassStyle)
    }
}
