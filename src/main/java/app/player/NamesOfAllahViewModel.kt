package app.player

import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import app.action.RawIds
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * Holds the recitation of the 99 Names for NamesOfAllahFragment: load() prepares the player from
 * the raw resource (once until release()), and while it plays the position is read every half
 * second into audioState.
 */
class NamesOfAllahViewModel(private val app: App) : BaseViewModel() {

    val audioState = AudioPlayerState()

    private var player: MediaPlayer? = null
    private var ticker: Job? = null

    fun load() {
        if (player != null) return
        val mediaPlayer = MediaPlayer.create(app, RawIds.namesOfAllah) ?: return
        player = mediaPlayer
        audioState.attachPlayer(mediaPlayer)
        ticker = viewModelScope.launch {
            while (isActive) {
                if (audioState.playing) {
                    audioState.position = (mediaPlayer.currentPosition / 1000).coerceIn(0, audioState.duration)
                    audioState.updateProgress()
                }
                delay(500)
            }
        }
    }

    fun release() {
        ticker?.cancel()
        ticker = null
        player?.release()
        player = null
    }

    override fun onCleared() {
        release()
    }
}
