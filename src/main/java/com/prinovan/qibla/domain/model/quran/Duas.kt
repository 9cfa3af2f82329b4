/*
 * Immutable value of four strings: category, dua text, translation and reference.
 */
package com.prinovan.qibla.domain.model.quran

data class Duas(val category:String, val dua:String, val translation:String, val reference:String)
