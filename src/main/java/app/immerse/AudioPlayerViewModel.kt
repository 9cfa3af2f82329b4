/*
 * Plays the audio of one Quran verse through a single MediaPlayer and mirrors its status into a
 * PlayerState StateFlow for the UI. On construction it reads the surah and verse numbers from
 * saved arguments and builds the player if the verse audio is available; otherwise it waits on
 * AudioAssetManager's download flow and builds the player later. UI actions call the player and
 * then copy the matching fields into the state. startPositionUpdates runs a polling coroutine that
 * refreshes the position, and releasePlayer, also called from onCleared, resets the state and
 * frees the player.
 */
package app.immerse

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import android.media.MediaPlayer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioAssetManager
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Surah
import com.prinovan.qibla.platform.app.App
import ui.base.BaseViewModel

class AudioPlayerViewModel constructor(
    app: App,
    savedStateHandle: SavedStateHandle,
    private val repository: MuslimDataRepository,
) : BaseViewModel() {

    /**
     * Only this flow is written to; state exposes it read-only.
     */
    private val uiState = MutableStateFlow(PlayerState())
    private var progressJob: Job? = null
    val state: StateFlow<PlayerState> = uiState.asStateFlow()

    /**
     * Stays null until a verse URI resolves and MediaPlayer.create succeeds. Every use goes
     * through safe calls, so actions taken before then only change the state flags.
     */
    private var mediaPlayer: MediaPlayer? = null


    fun toggleMute() {
        // Volume follows the old flag: if sound was on, both channels drop to 0, and then the flag
        // flips.
        if (state.value.isSoundOn){
            mediaPlayer?.setVolume(0f,0f)
        } else {
            mediaPlayer?.setVolume(1f,1f)
        }
        uiState.update { it.copy(isSoundOn = !it.isSoundOn) }
    }


    fun replay() {
        try {
            mediaPlayer?.seekTo(0)
            mediaPlayer?.start()
            uiState.update { it.copy(isPlaying = true, position = 0, isEnded = false) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun toggleTextVisibility() {
        uiState.update { it.copy(showContent = !it.showContent) }
    }

    fun toggleRepeat() {
        uiState.update { it.copy(isRepeat = !it.isRepeat) }
    }

    fun skipForward() {
        try {
            val player = mediaPlayer
            player?.let {
                // Example: at 58000 ms in a 60000 ms track, 63000 is clamped to 60000.
                val newPos = (it.currentPosition + 5000).coerceAtMost(it.duration)
                it.seekTo(newPos)
            }
            // The position is read back from the player rather than taken from newPos, and is 0
            // when there is no player.
            uiState.update { it.copy(position = mediaPlayer?.currentPosition ?: 0) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun skipBackward() {
        try {
            val player = mediaPlayer
            player?.let {
                val newPos = (it.currentPosition - 5000).coerceAtLeast(0)
                it.seekTo(newPos)
            }
            uiState.update { it.copy(position = mediaPlayer?.currentPosition ?: 0) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun seekToFraction(fraction: Float) {
        try {
            // Example: 0.25 of a 40000 ms track gives 10000. With no player the duration counts as
            // 0, so the position becomes 0.
            val newPos = ((mediaPlayer?.duration ?: 0) * fraction).toInt()
            mediaPlayer?.seekTo(newPos)
            uiState.update { it.copy(position = newPos) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun togglePlayPause() {
        // Decides from the player's own isPlaying rather than the state flag, so a null player
        // leads to play().
        if (mediaPlayer?.isPlaying == true) pause() else play()
    }

    fun pause() {
        try {
            mediaPlayer?.pause()
            uiState.update { it.copy(isPlaying = false) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play() {
        try {
            mediaPlayer?.start()
            uiState.update { it.copy(isPlaying = true) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startPositionUpdates() {
        // Cancelling the previous job first keeps repeated calls to a single loop.
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            while (true) {
                delay(500L)
                try {
                    // Updates only while playing, so a paused position keeps the last value set by
                    // a seek or skip.
                    if (mediaPlayer?.isPlaying == true) {
                        uiState.update { it.copy(position = mediaPlayer?.currentPosition ?: 0) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun stopPositionUpdates() {
        progressJob?.cancel()
        progressJob = null
    }

    fun releasePlayer() {
        // The state resets before stop and release. Separate try blocks let release still run if
        // stop throws.
        uiState.update { PlayerState() }
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer = null
    }

    /**
     * Used as the completion listener: rewinds to the start and marks playback as ended.
     */
    private fun resetOnCompletion() {
        mediaPlayer?.seekTo(0)
        uiState.update {
            it.copy(
                isEnded = true, isPlaying = false, position = 0
            )
        }
    }


    /**
     * Treats ayah.index as one-based. For verse 3 of 7, verses[3] is verse 4. At verse 7, which
     * equals count, it loads surah index+1 and returns that surah's first verse. Returns null if
     * the surah or ayah is not set.
     */
    fun getNextVerse(): Pair<Surah,Ayah>? {
        val nextVerse = uiState.value.surah
        nextVerse?.let { surah ->
            val currentVerse = uiState.value.ayah
            currentVerse?.let { ayah ->
                if (ayah.index == surah.count) {
                    val nextSurah = repository.getSurahWithAyah(surah.index+1)
                    return Pair(nextSurah,nextSurah.verses.first())
                } else {
                    return Pair(surah,surah.verses[ayah.index])
                }
            }
        }
        return null
    }

    override fun onCleared() {
        super.onCleared()
        releasePlayer()
    }

    init {
        val args = ImmerseNowFragmentArgs.fromSavedStateHandle(savedStateHandle)
        val surah = repository.getSurahWithAyah(args.surah)
        // args.ayah is one-based, hence the -1 to get the list index.
        val ayah = surah.verses[args.ayah - 1]

        val selectedUri = AudioAssetManager.getSelectedAyahUri(ayah)
        // A null URI leaves the player null until the download branch below runs.
        mediaPlayer = selectedUri?.let { MediaPlayer.create(app, it) }
        mediaPlayer?.setOnCompletionListener { resetOnCompletion() }

        uiState.update { it.copy(surah = surah, ayah = ayah, duration = mediaPlayer?.duration ?: 0) }

        // Until the selected audio is downloaded, wait for it and then create the player once.
        viewModelScope.launch {
            // Waits only when the flow currently reports not downloaded; otherwise the player
            // built above is kept.
            if (!AudioAssetManager.selectedDownloadedFlow.value) {
                AudioAssetManager.selectedDownloadedFlow.collectLatest { isDownloaded ->
                    if (isDownloaded) {
                        val safeUri = AudioAssetManager.getSelectedAyahUri(ayah)
                        // Releases any earlier player before replacing it.
                        mediaPlayer?.release()
                        mediaPlayer = safeUri?.let { MediaPlayer.create(app, it) }
                        mediaPlayer?.setOnCompletionListener { resetOnCompletion() }

                        uiState.update {
                            it.copy(
                                surah = surah,
                                ayah = ayah,
                                duration = mediaPlayer?.duration ?: 0
                            )
                        }
                        // Cancels this launched coroutine after the first true value, so the
                        // player is rebuilt only once.
                        cancel()
                    }
                }
            }
        }
    }
}
