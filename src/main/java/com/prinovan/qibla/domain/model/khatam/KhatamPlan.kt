/*
 * Holds a Quran reading plan with a target completion date, notification settings and completed
 * juz or surah index sets, and derives days left, items left and progress from them.
 */
package com.prinovan.qibla.domain.model.khatam

import app.util.TimeUtil
import java.util.Calendar
import java.util.Date
import kotlin.ranges.coerceIn

data class KhatamPlan(
    val id: Long = 0L,
    val name: String = "Khatam",
    val createTime: Date = Date(),
    val modifiedTime: Date = createTime,
    val followJuz: Boolean = true,
    val planCompleteDate: Date = Calendar.getInstance().apply {
        /**
         * The default target is one calendar month after the instance is built.
         */
        add(Calendar.MONTH, 1)
    }.time,
    val readInApp: Boolean = true,
    val completedDate: Date? = null,
    val notificationEnabled: Boolean = true,
    val notificationTimeOfDay: Int = TimeUtil.currentMinutesOfDay(),
    val completedJuzIndexes: Set<Int> = emptySet(),
    val completedSurahIndexes: Set<Int> = emptySet(),
    val lastReadJuzIndex: Int = 0,
    val lastReadSurahIndex: Int = 0
) {
    // Computed on first read and then cached, so it stays fixed if the day rolls over. A target
    // ten days ahead gives 10, and a passed target gives a negative value.
    val daysLeft: Int by lazy {
        val planCompleteEpochDay = TimeUtil.toLocalDate(planCompleteDate).toEpochDay()
        val daysLeft = planCompleteEpochDay - TimeUtil.currentEpochDay()
        daysLeft.toInt()
    }

    // 30 juz in the Quran
    val juzLeft: Int
        get() = (30 - completedJuzIndexes.size).coerceIn(0, 30)

    // 114 surahs in the Quran
    val surahLeft: Int
        get() = (114 - completedSurahIndexes.size).coerceIn(0, 114)

    // With followJuz, 15 completed juz give 15 / 30 = 0.5; otherwise the completed surah count is
    // divided by 114.
    val progress: Float
        get() = if (followJuz) {
            completedJuzIndexes.size / 30f
        } else {
            completedSurahIndexes.size / 114f
        }
}
