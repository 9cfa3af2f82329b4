/*
 * Keeps the home UI state, the chosen background plus the active khatam plan, in one state flow
 * that views observe read-only through backgroundFlow.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.home.state.HomeUiState
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.HomeBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

internal class HomeViewModel(
    private val settingsRepository: SettingsRepository,
    private val khatamRepository: KhatamRepository
) : BaseViewModel() {

    /**
     * The stored background is read synchronously at construction, so the first value already
     * carries it before any khatam plan arrives.
     */
    private val backgroundState = MutableStateFlow(HomeUiState(settingsRepository.getHomeBackground()))
    val backgroundFlow = backgroundState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops work on an older plan once a newer one arrives, and update uses
            // compare-and-set, so this write and updateBackground never overwrite each other's
            // field.
            khatamRepository.getActiveKhatamPlan().collectLatest { plan ->
                backgroundState.update { it.copy(khatamPlan = plan) }
            }
        }
    }

    fun updateBackground(background: HomeBackground) {
        backgroundState.update { it.copy(background = background) }
        settingsRepository.setHomeBackground(background)
    }
}
