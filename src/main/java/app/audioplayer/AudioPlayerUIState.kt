/*
 * Immutable snapshot of the audio player's display state: current surah and ayah, play flag,
 * progress in milliseconds and repeat mode.
 */
package app.audioplayer

import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Surah
import app.playback.RepeatMode

/**
 * Defaults describe an idle player with nothing selected and zero progress.
 */
data class AudioPlayerUIState(
    val currentPlayingSurah: Surah? = null,
    val currentPlayingAyah: Ayah? = null,
    val isPlaying: Boolean = false,
    val elapsedTimeMillis: Int = 0,
    val totalTimeMillis: Int = 0,
    val onCompleteMode: RepeatMode = RepeatMode.Repeat
)
