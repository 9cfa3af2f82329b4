/*
 * Keeps one TranslationSettingsUiState for the Quran settings and translation screens. It is
 * seeded from the repositories' current values and then kept in step by four flows collected for
 * the life of the view model. Each update method writes to the repository first and then sets the
 * state at once, so the screen changes without waiting for a flow.
 */
package quransettings

import androidx.lifecycle.viewModelScope
import app.quran.translation.TranslationSettingsUiState
import com.prinovan.qibla.data.repository.QuranPreferencesRepository
import com.prinovan.qibla.data.repository.QuranTranslationRepository
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * Shared by the Quran settings and translation screens (the quran_settings_graph scope). The
 * repository's setAudioEnabled/observeLastRead pair keeps the Quran dark mode, and its
 * setTajweedEnabled/observeTajweedEnabled pair the translation switch (the datastore entries they
 * reach).
 */
class QuranSettingsViewModel(
    private val quranRepository: QuranPreferencesRepository,
    private val translationRepository: QuranTranslationRepository,
) : BaseViewModel() {

    /**
     * Reading the stored values here means the first frame already shows them, before any of the
     * flows below emits.
     */
    private val _state = MutableStateFlow(
        TranslationSettingsUiState(
            isDarkMode = quranRepository.isAudioEnabled(),
            isTranslationEnabled = quranRepository.isTajweedEnabled(),
            languages = languageStatuses(),
            selected = translationRepository.getSelectedLanguage(),
        )
    )
    val state: StateFlow<TranslationSettingsUiState> = _state.asStateFlow()

    init {
        // Each source runs in its own coroutine on IO, so a flow that never completes does not
        // block the others. All of them stop when viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            quranRepository.observeLastRead().collect { dark -> _state.update { it.copy(isDarkMode = dark) } }
        }
        viewModelScope.launch(Dispatchers.IO) {
            quranRepository.observeTajweedEnabled().collect { on -> _state.update { it.copy(isTranslationEnabled = on) } }
        }
        viewModelScope.launch(Dispatchers.IO) {
            translationRepository.observeSelectedLanguage().collect { language -> _state.update { it.copy(selected = language) } }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Each change in the number of active downloads rereads every language's status, so a
            // started or finished download shows in the list.
            translationRepository.activeDownloadCountFlow.collect { count ->
                _state.update { it.copy(version = count, languages = languageStatuses()) }
            }
        }
    }

    /** Every language, with NotDownloaded where the repository has no status for it. */
    private fun languageStatuses(): Map<QuranTranslationLanguage, QuranTranslationStatus> {
        // Called at construction and on every download change. It gives a full map with one entry
        // for each language.
        val statuses = translationRepository.getTranslationStatusMap()
        return QuranTranslationLanguage.entries.associateWith { statuses[it] ?: QuranTranslationStatus.NotDownloaded }
    }

    fun updateQuranDarkMode(enabled: Boolean) {
        quranRepository.setAudioEnabled(enabled)
        _state.update { it.copy(isDarkMode = enabled) }
    }

    fun updateQuranTranslationEnabled(enabled: Boolean) {
        quranRepository.setTajweedEnabled(enabled)
        _state.update { it.copy(isTranslationEnabled = enabled) }
    }

    fun updateQuranTranslationLanguage(language: QuranTranslationLanguage) {
        translationRepository.selectLanguage(language)
        _state.update { it.copy(selected = language) }
    }

    /**
     * Statuses are reread as soon as the download starts rather than waiting for the count flow,
     * and version goes up by one.
     */
    fun downloadQuranTranslation(language: QuranTranslationLanguage) {
        translationRepository.downloadTranslation(language)
        _state.update { it.copy(version = it.version + 1, languages = languageStatuses()) }
    }
}
