/*
 * Keeps separate surah and juz reading positions plus a followJuz flag; every index defaults to 1.
 */
package com.prinovan.qibla.domain.model.quran

data class QuranBookmark(
    val followJuz: Boolean = false,
    val surahIndex: Int = 1,
    val surahAyahIndex: Int = 1,
    val juzIndex: Int = 1,
    val juzSurahIndex: Int = 1,
    val juzAyahIndex: Int = 1,
)
