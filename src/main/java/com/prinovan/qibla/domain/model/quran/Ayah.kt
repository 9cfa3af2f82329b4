/*
 * Immutable value holding one ayah's index, surah index, two text fields and audio string.
 */
package com.prinovan.qibla.domain.model.quran

data class Ayah(val index:Int,val surahIndex:Int,val content:String,val contentEn: String,val audioAr: String)
