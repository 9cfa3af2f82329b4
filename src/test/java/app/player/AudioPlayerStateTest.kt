/*
 * Checks how updateProgress derives progress: with finished set it is 0, otherwise it is position
 * divided by duration.
 */
package app.player

import androidx.compose.material3.ExperimentalMaterial3Api
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class AudioPlayerStateTest {

    @Test
    fun progressFollowsPositionOnlyWhileTheThumbIsNotHeld() {
        val state = AudioPlayerState()
        state.duration = 120
        state.position = 30

        state.finished = true
        state.updateProgress()
        assertEquals(0f, state.progress.value)

        state.finished = false
        state.updateProgress()
        // Position 30 over duration 120 gives 30 / 120 = 0.25.
        assertEquals(0.25f, state.progress.value)
    }
}
