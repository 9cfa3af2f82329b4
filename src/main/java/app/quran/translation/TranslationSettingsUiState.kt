package app.quran.translation

import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus

/**
 * What the Quran settings and translation screens show. The repository changes its status map in
 * place, so version is raised whenever a download starts or ends, to make the list sort again.
 */
data class TranslationSettingsUiState(
    val isDarkMode: Boolean = false,
    val isTranslationEnabled: Boolean = false,
    val version: Int = 0,
    val languages: Map<QuranTranslationLanguage, QuranTranslationStatus> = emptyMap(),
    val selected: QuranTranslationLanguage? = null,
)
