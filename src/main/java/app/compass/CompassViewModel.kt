/*
 * Keeps the compass screen's UI state in one MutableStateFlow and exposes it read-only as state.
 * The first value comes from synchronous reads of the settings repository, the compass repository
 * and the tracker's current bearing, so the screen has data before any flow emits. The init block
 * then starts four collectors on the main dispatcher in viewModelScope, and each folds its
 * emissions into the state with update. The three public methods change the state directly, and
 * two of them also write the choice through the settings repository.
 */
package app.compass

import androidx.lifecycle.viewModelScope
import app.compass.ui.CompassUIState
import app.qibla.device.LocationTracker
import com.prinovan.qibla.data.repository.CustomCompassRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class CompassViewModel(
    private val settingsRepository: SettingsRepository,
    private val compassRepository: CustomCompassRepository
) :
    BaseViewModel() {

    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * source order, so the collectors below find this flow already created. Fields not named here
     * keep their CompassUIState defaults until a collector or setter fills them.
     */
    private val mutableState = MutableStateFlow(
        CompassUIState(
            qiblaAngle = LocationTracker.bearingState.value  ,
            compassStyle = settingsRepository.minCompassType,
            unlockedCompasses = compassRepository.getAvailableStyles(),
            vibrateEnable = settingsRepository.isHighLatitudeStored,
            hideLocationDetails = settingsRepository.isCalibrationDone,
            hideStylePicker = settingsRepository.isWidgetStored
        )
    )



    /**
     * Each collector changes only its own fields through copy, and update applies the change
     * atomically, so emissions from different collectors can arrive in any order without
     * overwriting one another's fields.
     */
    init {
        viewModelScope.launch(Dispatchers.Main) {
            // collectLatest abandons an unfinished block when a newer style arrives; only
            // compassStyle is replaced.
            settingsRepository.getCompassStyleFlow().collectLatest { compassStyle ->
                mutableState.update { currentState ->
                    currentState.copy(
                        compassStyle = compassStyle,

                        )

                }
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            // Each new id replaces the collection of the previously selected compass
            settingsRepository.getCustomCompassIdFlow().collectLatest { styleId ->
                compassRepository.getCompassById(styleId).collectLatest { customCompass ->
                    mutableState.update { currentState ->
                        currentState.copy(selectedCustomCompass = customCompass)
                    }
                }
            }
        }


        viewModelScope.launch(Dispatchers.Main) {
            // The initial state already holds bearingState.value, and this collector keeps
            // qiblaAngle current after that first read.
            LocationTracker.bearingState.collectLatest {
                mutableState.update { currentState ->
                    currentState.copy(qiblaAngle = it)
                }
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            compassRepository.getAllCompasses().collectLatest {
                mutableState.update { currentState ->
                    currentState.copy(
                        customCompasses = it
                    )
                }
            }
        }
    }

    val state = mutableState.asStateFlow()

    /**
     * Stores the value as currentAngle, which is kept apart from qiblaAngle; only the seed and the
     * tracker collector write qiblaAngle.
     */
    fun setBearing(bearing: Float) {
        mutableState.update { currentState ->
            currentState.copy(
                currentAngle = bearing
            )
        }
    }

    /**
     * Sets the state at once instead of waiting for a repository flow to emit, then passes the
     * compass id to setLastSyncTime.
     */
    fun selectCustomCompass(customCompass: CustomCompass) {
        mutableState.update { currentState ->
            currentState.copy(selectedCustomCompass = customCompass)
        }
        settingsRepository.setLastSyncTime(customCompass.id)
    }

    /**
     * Clears any selected custom compass before storing the style, then passes 0 to
     * setLastSyncTime.
     */
    fun selectStyle(compassStyle: CompassStyle) {
        mutableState.update { currentState ->
            currentState.copy(
                selectedCustomCompass = null
            )
        }
        settingsRepository.setCompassStyle(compassStyle)

        settingsRepository.setLastSyncTime(0)
    }
}
