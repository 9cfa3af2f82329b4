/*
 * Picks one random verse when the view model is created, loads it on the IO dispatcher and exposes
 * it through a read-only StateFlow. The state starts empty and is replaced once with the verse. If
 * translation is enabled and a language is selected, the verse's translated counterpart is added
 * as well.
 */
package app.sessionstart

import androidx.lifecycle.viewModelScope
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.data.repository.QuranPreferencesRepository
import com.prinovan.qibla.data.repository.QuranTranslationRepository
import com.prinovan.qibla.domain.model.quran.ImmerseSurahAndAyahList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class SessionStartViewModel(
    private val muslimDataRepository: MuslimDataRepository,
    private val quranTranslationRepository: QuranTranslationRepository,
    private val quranRepository: QuranPreferencesRepository
) : BaseViewModel() {

    private val _state = MutableStateFlow(SessionStartScreenUiState())
    val state: StateFlow<SessionStartScreenUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val (surahNo, ayahNo) = ImmerseSurahAndAyahList.random()
            val translationEnabled = quranRepository.isTranslationEnabled()
            val translationLanguage = quranTranslationRepository.getSelectedLanguage()
            // ayahNo is one-based, so ayah 5 reads verses[4].
            val ayah = muslimDataRepository.getSurahWithAyah(surahNo).verses[ayahNo - 1]

            // translatedAyah stays null when translation is off, when no language is selected, or
            // when no translated surah is returned.
            val translatedAyah = if (translationEnabled && translationLanguage != null) {
                muslimDataRepository.getTranslatedSurah(surahNo, translationLanguage)?.verses?.get(ayahNo - 1)
            } else {
                null
            }

            _state.value = SessionStartScreenUiState(ayah, translatedAyah, translationEnabled)
        }
    }
}
