/*
 * Holds a surah's English and Arabic titles, a translation title id, a count and its verses.
 */
package com.prinovan.qibla.domain.model.quran

data class Surah(
    val index: Int,
    val titleEn: String,
    val titleAr: String,
    val translationTitleId: Int,
    val count: Int,
    val verses: List<Ayah>
){
    /**
     * Puts two spaces between the English and Arabic titles.
     */
    fun mergeTitle(): String{
        return "$titleEn  $titleAr"
    }
}
