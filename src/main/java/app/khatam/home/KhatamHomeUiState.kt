/*
 * Immutable snapshot of the khatam home screen, where null fields mean nothing loaded yet.
 */
package app.khatam.home

import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.QuranBookmark

data class KhatamHomeUiState(
    val currentKhatamPlan: KhatamPlan? = null,
    val surahLastRead: QuranBookmark? = null,
    val juzLastRead: QuranBookmark? = null
)
