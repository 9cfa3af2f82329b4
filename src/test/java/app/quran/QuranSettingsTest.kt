/*
 * Checks that QuranSettingsViewModel stores dark mode and the translation switch in the shared
 * repositories, and that an open reader's juzInfo follows the switch. It also checks that a second
 * settings view model built afterwards reads back the stored values.
 */
package app.quran

import androidx.lifecycle.SavedStateHandle
import app.quran.player.QuranPlayerViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quransettings.QuranSettingsViewModel

/** Job 55: the Quran settings keep dark mode and the translation switch, which the reader follows. */
@RunWith(RobolectricTestRunner::class)
class QuranSettingsTest {

    @Test
    fun darkModeAndTranslationSwitchesAreKeptAndReachTheReader() {
        val component = component()
        val settings = QuranSettingsViewModel(component.quranRepository, component.quranTranslationRepository)
        val reader = QuranPlayerViewModel(
            SavedStateHandle(mapOf("surah" to 1)), app(), component.muslimDataRepository,
            component.quranTranslationRepository, component.quranRepository,
        )

        settings.updateQuranDarkMode(true)
        settings.updateQuranTranslationEnabled(true)
        // juzInfo turns true and then false again as the switch is written, so the reader follows
        // later changes and not only the value it had at creation.
        awaitTrue("reader shows translations") { reader.juzInfo.value }
        settings.updateQuranTranslationEnabled(false)
        awaitTrue("reader hides translations") { !reader.juzInfo.value }

        // A new settings screen reads the kept values.
        val reopened = QuranSettingsViewModel(component.quranRepository, component.quranTranslationRepository)
        assertTrue(reopened.state.value.isDarkMode)
        // The last value written, false, is the one kept.
        assertFalse(reopened.state.value.isTranslationEnabled)
    }
}
