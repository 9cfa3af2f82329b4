/*
 * Exercises the Immerse Now audio player ViewModel, built directly from a SavedStateHandle holding
 * surah and ayah and from the component's Quran data repository, and then the screen itself
 * through OnboardHost. The first test covers the mute and text toggles, finding the next verse
 * within a surah and across into the next one, and releasing the player. The second opens a verse,
 * recreates the activity, and checks that the verse text is still shown.
 */
package app.immerse

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.R
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.screen.immerse.ImmerseActions
import com.prinovan.qibla.ui.screen.immerse.ImmerseNowFragment
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 58: the Immerse Now player opens its verse, mutes, hides the text and finds the next verse. */
@RunWith(RobolectricTestRunner::class)
class ImmerseNowPlayerTest {

    /**
     * The saved-state keys surah and ayah take 1-based numbers, so player(1, 2) is the second ayah
     * of surah 1.
     */
    private fun player(surah: Int, ayah: Int): AudioPlayerViewModel {
        val app = ApplicationProvider.getApplicationContext<App>()
        return AudioPlayerViewModel(
            app, SavedStateHandle(mapOf("surah" to surah, "ayah" to ayah)), app.component.muslimDataRepository
        )
    }

    @Test
    fun controlsChangeTheStateAndNextVerseCrossesIntoTheNextSurah() {
        val viewModel = player(1, 2)
        assertEquals(1, viewModel.state.value.surah!!.index)
        assertEquals(2, viewModel.state.value.ayah!!.index)
        // No audio pack on this device: nothing plays and there is no duration yet.
        assertFalse(viewModel.state.value.isPlaying)
        assertEquals(0, viewModel.state.value.duration)

        viewModel.toggleMute()
        assertFalse(viewModel.state.value.isSoundOn)
        viewModel.toggleMute()
        assertTrue(viewModel.state.value.isSoundOn)
        viewModel.toggleTextVisibility()
        assertFalse(viewModel.state.value.showContent)

        // From 1:2 the next verse stays in the same surah, at 1:3.
        val (surah, ayah) = viewModel.getNextVerse()!!
        assertEquals(1 to 3, surah.index to ayah.index)

        // Surah 1 ends at ayah 7, so the next verse after 1:7 rolls over to ayah 1 of surah 2.
        val (nextSurah, firstAyah) = player(1, 7).getNextVerse()!!
        assertEquals(2 to 1, nextSurah.index to firstAyah.index)

        viewModel.releasePlayer()
        assertNull(viewModel.state.value.surah)
    }

    /** The device turns while the player is open: the recreated screen still shows its verse. */
    @Test
    fun theVerseStaysOnTheScreenWhenTheDeviceTurns() {
        // verses is 0-based, so index 254 is the text of 2:255, the verse the player is opened on
        // below.
        val verse = ApplicationProvider.getApplicationContext<App>().component.muslimDataRepository.getSurahWithAyah(2).verses[254].content
        val host = OnboardHost(R.id.immerseFragment)
        host.navController.navigate(ImmerseActions.createImmerseNow(2, 255))
        waitUntil { host.settle(); verse in host.texts() }

        val before = host.activity
        before.recreate()
        // Recreation counts as done only when a new activity instance exists and a new
        // ImmerseNowFragment has its view. Reading texts earlier could see the screen before it is
        // rebuilt.
        waitUntil { host.settle(); host.activity !== before && host.currentFragment is ImmerseNowFragment && host.currentFragment!!.view != null }
        // The extra settle gives the rebuilt screen time to finish loading before its texts are
        // read.
        host.settle(500)
        assertTrue(verse in host.texts())
    }
}
