/*
 * Keeps the Quran home screen's state: bookmarks, the active khatam plan, and the surah and juz
 * lists, each exposed as a read-only StateFlow. On creation it loads the lists once and starts
 * collectors that copy every repository update into the UI state. Marking a juz or surah adds its
 * index to the stored plan through saveActivePlan. Reaching the full count flags completion and
 * turns the custom compass on. resetUiState clears that completion flag again.
 */
package app.quran.home

import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.CustomCompassRepository
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.data.repository.QuranPreferencesRepository
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.Juz
import com.prinovan.qibla.domain.model.quran.Surah
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ui.base.BaseViewModel

class QuranViewModel(
    private val khatamRepository: KhatamRepository,
    private val quranRepository: QuranPreferencesRepository,
    private val muslimDataRepository: MuslimDataRepository,
    private val compassRepository: CustomCompassRepository
) : BaseViewModel() {

    /**
     * Bookmarks and the settings flag are read synchronously, so the first state already holds
     * them before any observer emits; khatamPlan keeps the QuranUiState constructor's value until
     * the collector below sets it.
     */
    private val _uiState = MutableStateFlow(
        QuranUiState(
            isSettingsOpened = quranRepository.isTranslationEnabled(),
            lastBookmark = quranRepository.getLastBookmark(),
            bookmark = quranRepository.getBookmark()
        )
    )
    val uiStateFlow: StateFlow<QuranUiState> = _uiState.asStateFlow()

    /**
     * Stays an empty list until the load in init returns.
     */
    private val _surahListFlow: MutableStateFlow<List<Surah>> = MutableStateFlow(emptyList())
    val surahListFlow = _surahListFlow.asStateFlow()

    private val _juzListFlow: MutableStateFlow<List<Juz>> = MutableStateFlow(emptyList())
    val juzListFlow = _juzListFlow.asStateFlow()

    /**
     * Makes plan changes run one at a time, so two quick marks never both read the same stored
     * plan and overwrite each other.
     */
    private val planMutex = Mutex()

    init {
        // Both lists load in sequence in one coroutine, so the juz list stays empty until the
        // surah load has returned.
        viewModelScope.launch(Dispatchers.IO) {
            _surahListFlow.value = muslimDataRepository.getSurahListWithoutVerses()
            _juzListFlow.value = muslimDataRepository.getJuzList()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // These collectors run for the life of viewModelScope; update() is used so fields
            // written concurrently by the other collectors are not lost.
            quranRepository.observeLastBookmark().collect {
                _uiState.update { state -> state.copy(lastBookmark = it) }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            quranRepository.observeBookmark().collect {
                _uiState.update { state -> state.copy(bookmark = it) }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels handling of a plan when a newer one arrives, so only the
            // newest plan reaches the state.
            khatamRepository.getActiveKhatamPlan().collectLatest {
                _uiState.update { state -> state.copy(khatamPlan = it) }
            }
        }
    }

    /**
     * Only the completion flag is cleared; shouldPromptCompass keeps its last value.
     */
    fun resetUiState() {
        _uiState.update {
            it.copy(
                isKhatamCompleted = false
            )
        }
    }

    fun markJuzRead(juz: Juz) {
        viewModelScope.launch(Dispatchers.IO) {
            val updatedPlan = saveActivePlan { plan ->
                val completed = plan.completedJuzIndexes + juz.index
                plan.copy(
                    completedJuzIndexes = completed,
                    completedDate = if (completed.size == 30) Date() else null,
                )
            } ?: return@launch

            // Completion trigger
            if (updatedPlan.completedJuzIndexes.size == 30) {
                _uiState.update {
                    // shouldPromptCompass is computed before the compass is enabled below, so it
                    // is true only when the compass was off before this completion.
                    it.copy(
                        isKhatamCompleted = true,
                        shouldPromptCompass = !compassRepository.isCustomCompassEnabled()
                    )
                }

                // Enabling must come after the state update; in the reverse order the prompt flag
                // would always be false.
                compassRepository.enableCustomCompass()
            }
        }
    }

    fun markSurahRead(surah: Surah) {
        viewModelScope.launch(Dispatchers.IO) {
            val updatedPlan = saveActivePlan { plan ->
                val completed = plan.completedSurahIndexes + surah.index
                plan.copy(
                    completedSurahIndexes = completed,
                    completedDate = if (completed.size == 114) Date() else null,
                )
            } ?: return@launch

            // Completion by surahs triggers the same flags as completion by juz, independently of
            // the juz count.
            if (updatedPlan.completedSurahIndexes.size == 114) {
                _uiState.update {
                    it.copy(
                        isKhatamCompleted = true,
                        shouldPromptCompass = !compassRepository.isCustomCompassEnabled()
                    )
                }

                compassRepository.enableCustomCompass()
            }
        }
    }

    /**
     * Saves the active plan as [change] makes it and returns it; null when there is no active plan.
     * The stored plan is read, not the shown one, and one change waits for the other, so a mark
     * saved just before is kept.
     */
    private suspend fun saveActivePlan(change: (KhatamPlan) -> KhatamPlan): KhatamPlan? = planMutex.withLock {
        khatamRepository.getActiveKhatamPlan().first()?.let(change)?.also { khatamRepository.saveKhatamPlan(it) }
    }

    fun setQuranSettingsOpened() {
        // The settings-opened flag (the repository's translation-enabled pair writes it) has no
        // observer here, so the preference and the UI state are both set directly.
        quranRepository.setTranslationEnabled(true)
        // Assigned directly rather than through update().
        _uiState.value = _uiState.value.copy(isSettingsOpened = true)
    }

}
