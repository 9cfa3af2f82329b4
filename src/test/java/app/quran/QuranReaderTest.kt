package app.quran

import androidx.lifecycle.SavedStateHandle
import app.quran.player.QuranPlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 52: the reader shows a surah in Arabic with the selected (English) translation, switches
 * surah, opens a juz, and saves the last-read place of each mode where the home screen reads it.
 */
@RunWith(RobolectricTestRunner::class)
class QuranReaderTest {

    private fun reader(vararg args: Pair<String, Int>): QuranPlayerViewModel {
        val component = component()
        return QuranPlayerViewModel(
            SavedStateHandle(mapOf(*args)), app(), component.muslimDataRepository,
            component.quranTranslationRepository, component.quranRepository,
        )
    }

    @Test
    fun readsASurahWithTranslationSwitchesAndSavesTheLastRead() {
        val reader = reader("surah" to 1)
        awaitTrue("surah loaded") { reader.selectedSurah.value != null && reader.juzWithAyah.value != null }
        val surah = reader.selectedSurah.value!!
        assertEquals(7, surah.verses.size)
        assertTrue(surah.verses[0].content.isNotBlank())
        // The translated surah is the selected language's text, English by default.
        assertTrue(reader.juzWithAyah.value!!.verses[0].content.startsWith("In the name of Allah"))

        reader.loadSurah(reader.surahList.value[1])
        awaitTrue("surah switched") { reader.selectedSurah.value?.index == 2 }
        assertEquals(286, reader.selectedSurah.value!!.verses.size)

        reader.saveBookmark(2, 255)
        awaitTrue("bookmark saved") { component().quranRepository.getLastBookmark()?.surahAyahIndex == 255 }
        assertEquals(2, component().quranRepository.getLastBookmark()!!.surahIndex)
    }

    @Test
    fun readsAJuzAndSavesItsBookmark() {
        val reader = reader("juz" to 30)
        awaitTrue("juz loaded") { reader.selectedJuz.value != null }
        val juz = reader.selectedJuz.value!!
        assertEquals(30, juz.index)
        assertEquals(78 to 1, juz.ayahList.first().let { it.surahIndex to it.index })

        reader.saveBookmark(80, 3)
        awaitTrue("juz bookmark saved") { component().quranRepository.getBookmark()?.followJuz == true }
        assertEquals(30, component().quranRepository.getBookmark()!!.juzIndex)
    }
}
