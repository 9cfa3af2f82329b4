/*
 * Holds one day's settings for six daily prayers, each with a done flag defaulting to false, a
 * nullable alarm-enabled flag, a nullable alarm time and an alarm sound defaulting to Azan3, so
 * null stays distinct from an explicit choice.
 */
package com.prinovan.qibla.domain.model

/**
 * As a data class, copy() can change one prayer's fields and keep the rest, and equality compares
 * every field, epochDay included.
 */
data class PrayerTimesConfig(
    val epochDay: Long,
    val isFajrDone: Boolean = false,
    val isFajrAlarmEnabled: Boolean? = null,
    val fajrAlarmTime: Int? = null,
    val fajrAlarmSound: AlarmSound = AlarmSound.Azan3,
    val isSunriseDone: Boolean = false,
    val isSunriseAlarmEnabled: Boolean? = null,
    val sunriseAlarmTime: Int? = null,
    val sunriseAlarmSound: AlarmSound = AlarmSound.Azan3,
    val isDhuhrDone: Boolean = false,
    val isDhuhrAlarmEnabled: Boolean? = null,
    val dhuhrAlarmTime: Int? = null,
    val dhuhrAlarmSound: AlarmSound = AlarmSound.Azan3,
    val isAsrDone: Boolean = false,
    val isAsrAlarmEnabled: Boolean? = null,
    val asrAlarmTime: Int? = null,
    val asrAlarmSound: AlarmSound = AlarmSound.Azan3,
    val isMaghribDone: Boolean = false,
    val isMaghribAlarmEnabled: Boolean? = null,
    val maghribAlarmTime: Int? = null,
    val maghribAlarmSound: AlarmSound = AlarmSound.Azan3,
    val isIshaDone: Boolean = false,
    val isIshaAlarmEnabled: Boolean? = null,
    val ishaAlarmTime: Int? = null,
    val ishaAlarmSound: AlarmSound = AlarmSound.Azan3
)
