package state

import com.prinovan.qibla.domain.model.tasbih.Dhikr

/**
 * What the Tasbih screen shows: count is the tally of the current round (it starts over at the
 * target), totalCount the day's taps, soundEnabled whether taps make a sound. The defaults match
 * TasbihStore's for a fresh install.
 */
data class TasbihUiState(
    val totalCount: Int = 0,
    val count: Int = 0,
    val target: Int = 33,
    val selectedDhikr: Dhikr = Dhikr.Dhikr1,
    val soundEnabled: Boolean = true,
)
