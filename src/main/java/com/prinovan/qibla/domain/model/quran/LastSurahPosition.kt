/*
 * Records a surah reading position, printed as the English surah name followed by surah:ayah.
 */
package com.prinovan.qibla.domain.model.quran

data class LastSurahPosition(
    val surahNameEn: String,
    val surahIndex: Int,
    val ayahIndex: Int
) {
    override fun toString(): String {
        return "$surahNameEn $surahIndex:$ayahIndex"
    }
}
