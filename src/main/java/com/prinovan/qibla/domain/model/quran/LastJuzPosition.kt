/*
 * Records a juz reading position; toString prints the juz name then surah:ayah, leaving out
 * juzIndex.
 */
package com.prinovan.qibla.domain.model.quran

data class LastJuzPosition(
    val juzIndex: Int,
    val juzName: String,
    val surahIndex: Int,
    val ayahIndex: Int,
) {
    override fun toString(): String {
        return "$juzName $surahIndex:$ayahIndex"
    }
}
