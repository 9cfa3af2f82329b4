/*
 * Drives QuranPlayerViewModel through play, pause, next, previous, seek and stop on surah 1, using
 * audio files from AudioPackFixture. Robolectric's ShadowMediaPlayer plays them instead of real
 * decoding. Each call is followed at once by a read of playerStateFlow, so the state must already
 * be updated when the call returns.
 */
package app.quran

import androidx.lifecycle.SavedStateHandle
import app.audio.AudioAssetManager
import app.quran.player.QuranPlayerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Job 53: ayah audio plays, pauses, moves to the next and previous ayah, and seeks. */
@RunWith(RobolectricTestRunner::class)
class AyahAudioPlaybackTest {

    @After
    fun tearDown() {
        System.clearProperty("assetpacks.dir")
    }

    @Test
    fun playPauseNextPreviousAndSeek() {
        val component = component()
        AudioPackFixture.serveArabicPack(1, 1..7)
        AudioPackFixture.download()
        val reader = QuranPlayerViewModel(
            SavedStateHandle(mapOf("surah" to 1)), app(), component.muslimDataRepository,
            component.quranTranslationRepository, component.quranRepository,
        )
        awaitTrue("surah loaded") { reader.selectedSurah.value != null && reader.surahList.value.isNotEmpty() }
        val verses = reader.selectedSurah.value!!.verses
        for (ayah in verses) {
            val uri = AudioAssetManager.getSelectedAyahUri(ayah)!!
            // Robolectric's media player needs media info for each data source it plays. Every
            // ayah gets a 4000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), uri), ShadowMediaPlayer.MediaInfo(4000, 0))
        }

        reader.playAyah(verses[0])
        var state = reader.playerStateFlow.value
        assertTrue(state.isPlaying)
        assertEquals(verses[0], state.currentPlayingAyah)
        assertEquals(4000, state.totalTimeMillis)

        reader.pause()
        assertFalse(reader.playerStateFlow.value.isPlaying)

        // Next moves from verses[0] to verses[1] and plays it even though playback was paused just
        // before.
        reader.playNext()
        state = reader.playerStateFlow.value
        assertEquals(verses[1], state.currentPlayingAyah)
        assertTrue(state.isPlaying)

        reader.playPrevious()
        assertEquals(verses[0], reader.playerStateFlow.value.currentPlayingAyah)

        reader.seekToFraction(0.5f)
        // Seeking to half of a 4000 ms ayah gives 0.5 × 4000 = 2000 ms elapsed.
        assertEquals(2000, reader.playerStateFlow.value.elapsedTimeMillis)

        reader.stopPlayback()
        assertEquals(null, reader.playerStateFlow.value.currentPlayingAyah)
    }
}
