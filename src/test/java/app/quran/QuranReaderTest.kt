/*
 * Builds QuranPlayerViewModel from saved-state arguments naming a surah or a juz, and checks what
 * it loads and where saveBookmark stores the place. Reading by surah goes to the last bookmark,
 * and reading by juz goes to the bookmark with followJuz and juzIndex. The third test instead
 * drives the reader screen through OnboardHost, switching juz from the title menu. It checks both
 * the stored bookmark and the Arabic and English texts shown.
 */
package app.quran

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import app.quran.player.QuranPlayerViewModel
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import com.prinovan.qibla.ui.screen.quran.home.ReadQuranActions
import com.prinovan.qibla.windows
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

    /**
     * The pairs become SavedStateHandle entries, "surah" or "juz" with an index, which choose what
     * the reader opens.
     */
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
        awaitTrue("surah loaded") { reader.selectedSurah.value != null && reader.surahWithAyah.value != null }
        val surah = reader.selectedSurah.value!!
        assertEquals(7, surah.verses.size)
        assertTrue(surah.verses[0].content.isNotBlank())
        // The translated surah is the selected language's text, English by default.
        assertTrue(reader.surahWithAyah.value!!.verses[0].content.startsWith("In the name of Allah"))

        // surahList is zero-based, so index 1 is surah 2, which has 286 verses.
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

        // The stored juz index is the opened juz, 30, even though the place is given only as surah
        // 80, ayah 3.
        reader.saveBookmark(80, 3)
        awaitTrue("juz bookmark saved") { component().quranRepository.getBookmark()?.followJuz == true }
        assertEquals(30, component().quranRepository.getBookmark()!!.juzIndex)
    }

    /**
     * Switching juz in the reader's title menu shows the new juz in Arabic with its translation
     * under each ayah, from its first ayah, which is saved as the last-read place.
     */
    @Test
    fun aSwitchedJuzOpensAtItsStartInArabicWithItsTranslation() {
        val data = component().muslimDataRepository
        val host = OnboardHost(R.id.quran)
        host.navController.navigate(ReadQuranActions.createAction(juz = 3, juzSurah = 2, juzAyah = 255))
        // host.settle() runs inside the wait so the screen can recompose and save between checks;
        // opening juz 3 at 2:255 stores that ayah.
        awaitTrue("juz 3 read at 2:255") { host.settle(); component().quranRepository.getBookmark()?.juzAyahIndex == 255 }

        host.click(data.getJuzList()[2].mergedName)
        // The menu opens in a new window, so the last window is searched for the item whose text
        // begins with "5 - ", and that item's click action is invoked directly.
        val item = host.nodes(windows().last()).first {
            it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text.startsWith("5 - ") } == true
        }
        item.config[SemanticsActions.OnClick].action!!.invoke()

        val bookmark = { component().quranRepository.getBookmark()!!.run { listOf(juzIndex, juzSurahIndex, juzAyahIndex) } }
        // Juz 5 begins at surah 4, ayah 24, so a switch that opens at its start stores 5, 4, 24.
        awaitTrue("juz 5 read from 4:24") { host.settle(); bookmark() == listOf(5, 4, 24) }
        val arabic = data.getJuzByIndexWithAyah(5).ayahList[0].content
        val english = data.getJuzByIndexWithAyah(5, QuranTranslationLanguage.English).ayahList[0].content
        // The Arabic only has to begin some shown text, while the English translation must equal a
        // shown text exactly.
        assertTrue(host.texts().any { it.startsWith(arabic) })
        assertTrue(host.texts().contains(english))
    }
}
