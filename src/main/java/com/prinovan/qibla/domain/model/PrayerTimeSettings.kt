/*
 * Holds one on/off flag per daily time; defaults enable all but sunrise.
 */
package com.prinovan.qibla.domain.model

data class PrayerTimeSettings(
    val fajr: Boolean = true,
    val sunrise: Boolean = false,
    val dhuhr: Boolean = true,
    val asr: Boolean = true,
    val maghrib: Boolean = true,
    val isha: Boolean = true,
)
