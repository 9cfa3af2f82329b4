/*
 * Keeps the khatam home screen state in one StateFlow, filled by three collectors started at
 * construction. Each collector writes only its own field through update, so emissions from
 * different flows never overwrite each other's fields. The rename, preference, date and reset
 * actions read the plan last collected and do nothing while it is null. They pass a copied or
 * deleted plan to the khatam repository and never write the state themselves, so currentKhatamPlan
 * changes only when the active-plan flow emits.
 */
package app.khatam.home

import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.CustomCompassRepository
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.data.repository.QuranPreferencesRepository
import ui.base.BaseViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KhatamHomeViewModel(
    private val khatamRepository: KhatamRepository,
    private val quranRepository: QuranPreferencesRepository,
    private val compassRepository: CustomCompassRepository
) : BaseViewModel() {

    /**
     * Only this class writes the state, and every write is an atomic update of a copy.
     */
    private val uiState = MutableStateFlow(KhatamHomeUiState())
    val state = uiState.asStateFlow()

    init {
        // Collectors run until viewModelScope is cancelled; separate launches let each flow emit
        // independently of the others.
        viewModelScope.launch(Dispatchers.Main) {
            khatamRepository.getActiveKhatamPlan().collect { khatamPlan ->
                uiState.update { it.copy(currentKhatamPlan = khatamPlan) }
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            quranRepository.observeLastBookmark().collect { bookmark ->
                uiState.update { it.copy(surahLastRead = bookmark) }
            }
        }
        // Feeds juzLastRead, while the collector above feeds surahLastRead from a different
        // bookmark flow.
        viewModelScope.launch(Dispatchers.Main) {
            quranRepository.observeBookmark().collect { bookmark ->
                uiState.update { it.copy(juzLastRead = bookmark) }
            }
        }
    }

    fun resetKhatamPlan() {
        viewModelScope.launch(Dispatchers.Main) {
            // Reads a snapshot, so a call made before the first plan arrives is dropped silently.
            val khatamPlan = uiState.value.currentKhatamPlan ?: return@launch
            khatamRepository.deleteKhatamPlan(khatamPlan)
        }
    }

    fun renameKhatamPlan(newName: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val plan = uiState.value.currentKhatamPlan ?: return@launch
            // copy keeps every other field of the plan, so only the name changes.
            val updated = plan.copy(name = newName)
            khatamRepository.saveKhatamPlan(updated)
        }
    }

    fun updateKhatamPreferences(notificationEnabled: Boolean, notificationTimeOfDay: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            val plan = uiState.value.currentKhatamPlan ?: return@launch
            val updated = plan.copy(notificationEnabled = notificationEnabled, notificationTimeOfDay = notificationTimeOfDay)
            khatamRepository.saveKhatamPlan(updated)
        }
    }

    fun updateKhatamDate(newDate: Date) {
        viewModelScope.launch(Dispatchers.Main) {
            val plan = uiState.value.currentKhatamPlan ?: return@launch
            val updated = plan.copy(planCompleteDate = newDate)
            khatamRepository.saveKhatamPlan(updated)
        }
    }

}
