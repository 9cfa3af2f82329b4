package app.prayertimes.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prinovan.qibla.domain.model.AlarmSound

/**
 * One row of the prayerTimesConfig table, keyed by the day; the columns are in the order that
 * PrayerTimesConfigDaoImpl binds and reads them.
 */
@Entity(tableName = "prayerTimesConfig")
data class PrayerTimesConfigEntity(
    @PrimaryKey val epochDay: Long,
    val isFajrDone: Boolean,
    val fajrAlarmEnabled: Boolean?,
    val fajrAlarmTime: Int?,
    val fajrAlarmSound: AlarmSound,
    val isSunriseDone: Boolean,
    val sunriseAlarmEnabled: Boolean?,
    val sunriseAlarmTime: Int?,
    val sunriseAlarmSound: AlarmSound,
    val isDhuhrDone: Boolean,
    val dhuhrAlarmEnabled: Boolean?,
    val dhuhrAlarmTime: Int?,
    val dhuhrAlarmSound: AlarmSound,
    val isAsrDone: Boolean,
    val asrAlarmEnabled: Boolean?,
    val asrAlarmTime: Int?,
    val asrAlarmSound: AlarmSound,
    val isMaghribDone: Boolean,
    val maghribAlarmEnabled: Boolean?,
    val maghribAlarmTime: Int?,
    val maghribAlarmSound: AlarmSound,
    val isIshaDone: Boolean,
    val ishaAlarmEnabled: Boolean?,
    val ishaAlarmTime: Int?,
    val ishaAlarmSound: AlarmSound,
)
