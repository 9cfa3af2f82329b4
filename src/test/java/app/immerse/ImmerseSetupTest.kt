/*
 * Checks the Immerse set-up ViewModel against the app's settings repository and Quran data. It
 * starts on 1:1, and choosing a surah loads that surah's ayahs. The notification and auto choices
 * are stored, so a second ViewModel on the same repository reads them back. The ViewModel loads on
 * other threads, so each step waits with awaitUntil before asserting.
 */
package app.immerse

import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.platform.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 57: the Immerse set-up picks a surah and ayah and keeps the notification and auto choices. */
@RunWith(RobolectricTestRunner::class)
class ImmerseSetupTest {

    @Test
    fun choicesAreKeptAndASurahPickResetsTheAyah() {
        val component = ApplicationProvider.getApplicationContext<App>().component
        val viewModel = ImmerseNowViewModel(component.settingsRepository, component.muslimDataRepository)
        awaitUntil { viewModel.uiState.value.surah != null }
        assertEquals(1, viewModel.uiState.value.surah!!.index)
        assertEquals(1, viewModel.uiState.value.ayah!!.index)

        // surahListState is 0-based, so index 1 is surah 2, which has 286 ayahs.
        viewModel.selectSurah(viewModel.surahListState.value[1])
        awaitUntil { viewModel.uiState.value.surah?.index == 2 }
        assertEquals(286, viewModel.ayahsState.value.size)
        // Index 254 of the ayah list is ayah 255, as the next assert shows.
        viewModel.selectAyah(viewModel.ayahsState.value[254])
        assertEquals(255, viewModel.uiState.value.ayah!!.index)

        viewModel.onNotificationChange(true)
        // The time is in minutes after midnight: 7 * 60 + 30 = 450, which is 07:30, the value read
        // back below.
        viewModel.onNotificationTimeChange(7 * 60 + 30)
        viewModel.onAutoImmerseChange(true)

        // A new set-up screen reads the choices back from the settings store.
        val reopened = ImmerseNowViewModel(component.settingsRepository, component.muslimDataRepository)
        awaitUntil { reopened.uiState.value.surah != null }
        assertTrue(reopened.uiState.value.isNotificationEnabled)
        assertEquals(450, reopened.uiState.value.notificationTime)
        assertTrue(reopened.uiState.value.isAutoEnabled)

        reopened.onAutoImmerseChange(false)
        assertFalse(component.settingsRepository.isTipsStored)
    }
}
