package app.immerse

import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Surah

/**
 * The Immerse Now player: the verse, playback (position and duration in milliseconds), sound,
 * whether the verse text shows, and whether the verse has played to its end.
 */
data class PlayerState(
    val surah: Surah? = null,
    val ayah: Ayah? = null,
    val isPlaying: Boolean = false,
    val isSoundOn: Boolean = true,
    val isRepeat: Boolean = false,
    val isEnded: Boolean = false,
    val showContent: Boolean = true,
    val position: Int = 0,
    val duration: Int = 0,
)
