package selnotro

import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.KhatamRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ui.base.BaseViewModel

/**
 * The Khatam history: every plan, in progress or completed, as Room holds them.
 */
class SelnoTroViewModel(khatamRepository: KhatamRepository) : BaseViewModel() {

    val uiState: StateFlow<SelnoTroUiState> = khatamRepository.getAllKhatamPlans()
        .map { SelnoTroUiState(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SelnoTroUiState())
}
