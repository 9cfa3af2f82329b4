/*
 * Holds the counter screen's state in a MutableStateFlow seeded from TasbihRepository and exposes
 * it read-only as uiState. Each action writes its new values to the repository first and then
 * copies them into the state. Selecting a dhikr, counting, changing the target, resetting and
 * toggling sound each change only their own fields. When sound is on, increment also plays audio:
 * the default notification ringtone when a round of the target completes, and a system sound
 * effect otherwise.
 */
package app.tasbih.ui

import android.media.AudioManager
import android.media.RingtoneManager
import com.prinovan.qibla.data.repository.TasbihRepository
import com.prinovan.qibla.domain.model.tasbih.Dhikr
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import state.TasbihUiState
import ui.base.BaseViewModel

class TasbihViewModel(
    private val app: App,
    private val tasbihRepository: TasbihRepository,
) : BaseViewModel() {
    private val audioManager = app.getSystemService(AudioManager::class.java)!!
    /**
     * Each stored value is read once, at construction. Later changes reach the state only through
     * the methods below.
     */
    private val mutableState =
        MutableStateFlow(
            TasbihUiState(
                totalCount = tasbihRepository.getTotalCount(),
                count = tasbihRepository.getCount(),
                target = tasbihRepository.getTarget(),
                selectedDhikr = tasbihRepository.getSelectedDhikr(),
                soundEnabled = tasbihRepository.isSoundEnabled(),
            ),
        )

    val uiState = mutableState.asStateFlow()

    fun nextDhikr() {
        val currentIndex = uiState.value.selectedDhikr.ordinal
        // This wraps past the end. With three entries, ordinal 2 gives (2 + 1) % 3 = 0, the first
        // entry.
        val nextIndex = (currentIndex + 1) % Dhikr.entries.size
        selectDhikr(Dhikr.entries[nextIndex])
    }

    fun previousDhikr() {
        val currentIndex = uiState.value.selectedDhikr.ordinal
        // This wraps before the start. Ordinal 0 gives entries.size - 1, the last entry, and any
        // other ordinal steps back by one.
        val previousIndex = if (currentIndex - 1 < 0) Dhikr.entries.size - 1 else (currentIndex - 1)
        selectDhikr(Dhikr.entries[previousIndex])
    }

    fun selectDhikr(dhikr: Dhikr) {
        // The choice is stored before the state update, as in the other actions.
        tasbihRepository.setSelectedDhikr(dhikr)
        mutableState.update { state ->
            state.copy(
                selectedDhikr = dhikr,
            )
        }
    }

    fun increment() {
        val target = uiState.value.target
        var count = uiState.value.count + 1
        var totalCount = uiState.value.totalCount + 1

        // A full round of the target starts the count over
        if (count % target == 0) {
            // With target 33 and count 32, this tap makes 33, and 33 % 33 is 0, so count becomes 0
            // while totalCount keeps growing to record every tap.
            count = 0
        }

        tasbihRepository.setCount(count)
        tasbihRepository.setTotalCount(totalCount)

        mutableState.update {
            it.copy(
                count = count,
                totalCount = totalCount,
            )
        }

        // The soundEnabled flag only controls sound. The count has already been saved above either
        // way.
        if (uiState.value.soundEnabled == false) {
            return
        }

        // A count of 0 here means this tap just finished a round, so it gets the default
        // notification ringtone instead of the sound effect.
        if (count == 0) {
            try {
                val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val r = RingtoneManager.getRingtone(app, notification)
                r.play()
            } catch (e: Exception) {
                // A failure to load or play the ringtone is only printed. The new count is already
                // stored and in the state.
                e.printStackTrace()
            }
        } else {
            audioManager.playSoundEffect(0, 0.9f)
        }
    }

    fun setTarget(target: Int) {
        tasbihRepository.setTarget(target)

        mutableState.update {
            // The in-round count is rebuilt from the running total: totalCount 100 with target 33
            // gives 100 % 33 = 1.
            val count = it.totalCount % target
            tasbihRepository.setCount(count)
            it.copy(
                count = count,
                target = target,
            )
        }
    }

    /**
     * This clears both the round count and the running total. The target, the selected dhikr and
     * the sound setting stay as they are.
     */
    fun reset() {
        tasbihRepository.setCount(0)
        tasbihRepository.setTotalCount(0)

        mutableState.update {
            it.copy(
                count = 0,
                totalCount = 0,
            )
        }
    }

    fun toggleSound() {
        val soundEnabled = !uiState.value.soundEnabled
        // The stored value is the opposite of the sound setting currently in uiState.
        tasbihRepository.setSoundEnabled(soundEnabled)

        mutableState.update {
            it.copy(
                soundEnabled = !it.soundEnabled,
            )
        }
    }
}
