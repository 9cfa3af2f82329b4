/*
 * Immutable value for one entry: two text fields, a repeat count and two bless strings.
 */
package com.prinovan.qibla.domain.model.quran

data class Azkar(val content:String,val contentEn: String,val repeat:Int,val bless:String,val blessEn:String)
