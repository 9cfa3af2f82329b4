/*
 * Holds one Khatam reading plan as an immutable record: its schedule and reminder settings, the
 * sets of completed juz and surah indexes, and the last-read positions.
 */
package app.khatam.entity

import java.util.Date

data class KhatamPlanEntity(
    val id: Long,
    val name: String,
    val createTime: Date,
    val modifiedTime: Date,
    val followJuz: Boolean,
    val planCompleteDate: Date,
    val readInApp: Boolean,
    val completedDate: Date?,
    val notificationEnabled: Boolean,
    val notificationTimeOfDay: Int,
    val completedJuzIndexes: Set<Int>,
    val completedSurahIndexes: Set<Int>,
    val lastReadJuzIndex: Int,
    val lastReadSurahIndex: Int
)
