package app.compass

import app.settings.SettingsViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 50: the three compass settings are kept and read by the compass screen. */
@RunWith(RobolectricTestRunner::class)
class CompassSettingsTest {

    @Test
    fun togglesAreKeptAndReachTheCompass() {
        val component = appComponent()
        val settings = SettingsViewModel(component.settingsRepository)

        // The compass settings screen's three switches: vibrate, hide location, hide style picker.
        settings.setAutoLocationEnabled(false)
        settings.setVibrationEnabled(true)
        settings.setSoundEnabled(true)

        val reopened = SettingsViewModel(component.settingsRepository)
        assertFalse(reopened.isAutoLocationEnabled)
        assertTrue(reopened.isVibrationEnabled)
        assertTrue(reopened.isSoundEnabled)

        val compass = CompassViewModel(component.settingsRepository, component.customCompassRepository).state.value
        assertFalse(compass.vibrateEnable)
        assertTrue(compass.hideLocationDetails)
        assertTrue(compass.hideStylePicker)
    }
}
