/*
 * Holds the editable state of one custom compass for its editing screen. The compass is loaded
 * once, by the id from the navigation argument. The screen then changes individual parts through
 * the setters and finally saves or deletes the compass. Each setter replaces the whole state with
 * a modified copy, so collectors of uiState see one new value per change. saveCompass and
 * deleteCompass do their repository work on the IO dispatcher and then call their callback on the
 * main dispatcher. Both act on whatever id the state holds at that moment, which is the default
 * state's id if loading has not yet filled it.
 */
package app.ui.compass

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import compass.CompassCustomScreenUiState
import com.prinovan.qibla.data.repository.CustomCompassRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.compass.CustomCompass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

class CompassCustomViewModel(
    savedStateHandle: SavedStateHandle,
    private val compassRepository: CustomCompassRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * The state can only be changed inside this class; the screen observes the read-only uiState
     * below.
     */
    private val _uiState: MutableStateFlow<CompassCustomScreenUiState> = MutableStateFlow(CompassCustomScreenUiState())
    val uiState: StateFlow<CompassCustomScreenUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Main) {
            val args = CompassCustomFragmentArgs.fromSavedStateHandle(savedStateHandle)
            val id = args.compassId
            // An id of 0L, which the args reader returns when no compassId was passed, leaves the
            // default state in place.
            if (id == 0L) return@launch

            // Only the first emission is taken, so later changes to the stored compass do not
            // reach this state. If the flow completes empty or emits null, the state stays
            // untouched.
            compassRepository.getCompassById(id).firstOrNull()?.let { compass ->
                _uiState.value = CompassCustomScreenUiState(
                    id = compass.id,
                    dial = compass.dial,
                    dialScale = compass.dialScale,
                    needle = compass.needle,
                    needleScale = compass.needleScale,
                    qibla = compass.qibla,
                    qiblaScale = compass.qiblaScale,
                    qiblaDistance = compass.qiblaDistance,
                    base = compass.base,
                    baseScale = compass.baseScale,
                    background = compass.background
                )
            }
        }
    }

    fun deleteCompass(
        onComplete: () -> Unit
    ) {
        // onComplete runs only after the delete and the settings check have returned, so the
        // screen can react knowing the removal is done.
        viewModelScope.launch(Dispatchers.IO) {
            compassRepository.deleteCompass(_uiState.value.id)
            // Reset the stored setting when it refers to the deleted compass
            if (_uiState.value.id == settingsRepository.getLastSyncTime()) {
                settingsRepository.setLastSyncTime(0L)
            }
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    fun saveCompass(
        onComplete: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The domain model is built field by field from the current state. A setter that runs
            // after this point is not part of the save.
            val compass = CustomCompass(
                id = _uiState.value.id,
                dial = _uiState.value.dial,
                dialScale = _uiState.value.dialScale,
                needle = _uiState.value.needle,
                needleScale = _uiState.value.needleScale,
                qibla = _uiState.value.qibla,
                qiblaScale = _uiState.value.qiblaScale,
                qiblaDistance = _uiState.value.qiblaDistance,
                base = _uiState.value.base,
                baseScale = _uiState.value.baseScale,
                background = _uiState.value.background
            )
            compassRepository.saveCompass(compass)
            // Switching back to Main means the callback runs on the main thread even though the
            // save ran on IO.
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    fun setBackground(background: CustomCompass.CompassBackground) {
        _uiState.value = _uiState.value.copy(background = background)
    }

    fun setBase(base: CustomCompass.CompassBase, baseScale: Float) {
        _uiState.value = _uiState.value.copy(base = base, baseScale = baseScale)
    }

    /**
     * Each part is set together with its scale in one state emission. For example, setDial(d,
     * 1.5f) replaces dial and dialScale and keeps every other field as it was.
     */
    fun setDial(dial: CustomCompass.CompassDial, dialScale: Float) {
        _uiState.value = _uiState.value.copy(dial = dial, dialScale = dialScale)
    }

    fun setNeedle(needle: CustomCompass.CompassNeedle, needleScale: Float) {
        _uiState.value = _uiState.value.copy(needle = needle, needleScale = needleScale)
    }

    /**
     * The distance is updated together with the qibla marker and its scale, again as a single
     * state change.
     */
    fun setQibla(qibla: CustomCompass.CompassQibla, qiblaScale: Float, qiblaDistance: Float) {
        _uiState.value = _uiState.value.copy(qibla = qibla, qiblaScale = qiblaScale, qiblaDistance = qiblaDistance)
    }

}
