package khatam

import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BaseViewModel

/**
 * The plan being created: by juz or by surah, its finish date, and whether it is read in the app.
 * Saving writes it to Room, where it becomes the active plan (the newest one not completed).
 */
class CreateKhatamViewModel(private val khatamRepository: KhatamRepository) : BaseViewModel() {

    private val uiState = MutableStateFlow(KhatamPlan())
    val state: StateFlow<KhatamPlan> = uiState.asStateFlow()

    fun updateFollowBy(followJuz: Boolean) {
        uiState.update { it.copy(followJuz = followJuz) }
    }

    fun updatePlanCompleteDate(date: Date) {
        uiState.update { it.copy(planCompleteDate = date) }
    }

    fun updateReadInApp(readInApp: Boolean) {
        uiState.update { it.copy(readInApp = readInApp) }
    }

    /** Saves the plan, stamped with the time of saving, then calls onSaved on the main thread. */
    fun saveAndExit(onSaved: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val now = Date()
            khatamRepository.saveKhatamPlan(uiState.value.copy(createTime = now, modifiedTime = now))
            withContext(Dispatchers.Main) { onSaved() }
        }
    }
}
