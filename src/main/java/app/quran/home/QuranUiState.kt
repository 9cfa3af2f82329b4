package app.quran.home

import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.QuranBookmark

/**
 * The Quran home screen's state: the last-read places by surah (lastBookmark) and by juz
 * (bookmark), the active Khatam plan, whether the Quran settings were ever opened (the settings
 * badge shows until then), and the completion of the plan's last juz or surah, with whether it
 * newly unlocked the custom compass.
 */
data class QuranUiState(
    val isSettingsOpened: Boolean = false,
    val lastBookmark: QuranBookmark? = null,
    val bookmark: QuranBookmark? = null,
    val khatamPlan: KhatamPlan? = null,
    val isKhatamCompleted: Boolean = false,
    val shouldPromptCompass: Boolean = false,
)
