/*
 * Holds a juz's names, start and end surah:ayah bounds, and its ayahs, which default to an empty
 * list.
 */
package com.prinovan.qibla.domain.model.quran

data class Juz(
    val index: Int,
    val nameAr: String,
    val nameEn: String,
    val startSurahName: String,
    val startSurah: Int,
    val startAyah: Int,
    val endSurahName: String,
    val endSurah: Int,
    val endAyah: Int,
    val ayahList: List<Ayah> = emptyList()
){

    val mergedName: String
        get() = "$nameEn $nameAr"

    /**
     * Start 1:1 and end 2:141 give "<startSurahName> 1:1 - <endSurahName> 2:141".
     */
    val rangeDescription: String
        get() = "$startSurahName $startSurah:$startAyah - $endSurahName $endSurah:$endAyah"
}
