/*
 * Converts between PrayerTimesConfigEntity, the Room row, and the domain PrayerTimesConfig by
 * copying each of the 25 fields by name, with no defaults, checks or conversions. The only naming
 * difference is the alarm-enabled flag, fajrAlarmEnabled in the entity and isFajrAlarmEnabled in
 * the domain, and likewise for each prayer. Nulls in the alarm flags and times pass through
 * unchanged in both directions, so an unset value stays unset.
 */
package app.prayertimes.cache

import com.prinovan.qibla.domain.model.PrayerTimesConfig

/**
 * Copies each field between the stored row and the domain model; toEntity(toDomain(e)) == e.
 */
object PrayerTimesConfigMapper {
    /**
     * Used on rows read from the table; any meaning of a null alarm flag or time is left to the
     * domain side.
     */
    fun toDomain(entity: PrayerTimesConfigEntity): PrayerTimesConfig = PrayerTimesConfig(
        epochDay = entity.epochDay,
        isFajrDone = entity.isFajrDone,
        isFajrAlarmEnabled = entity.fajrAlarmEnabled,
        fajrAlarmTime = entity.fajrAlarmTime,
        fajrAlarmSound = entity.fajrAlarmSound,
        isSunriseDone = entity.isSunriseDone,
        isSunriseAlarmEnabled = entity.sunriseAlarmEnabled,
        sunriseAlarmTime = entity.sunriseAlarmTime,
        sunriseAlarmSound = entity.sunriseAlarmSound,
        isDhuhrDone = entity.isDhuhrDone,
        isDhuhrAlarmEnabled = entity.dhuhrAlarmEnabled,
        dhuhrAlarmTime = entity.dhuhrAlarmTime,
        dhuhrAlarmSound = entity.dhuhrAlarmSound,
        isAsrDone = entity.isAsrDone,
        isAsrAlarmEnabled = entity.asrAlarmEnabled,
        asrAlarmTime = entity.asrAlarmTime,
        asrAlarmSound = entity.asrAlarmSound,
        isMaghribDone = entity.isMaghribDone,
        isMaghribAlarmEnabled = entity.maghribAlarmEnabled,
        maghribAlarmTime = entity.maghribAlarmTime,
        maghribAlarmSound = entity.maghribAlarmSound,
        isIshaDone = entity.isIshaDone,
        isIshaAlarmEnabled = entity.ishaAlarmEnabled,
        ishaAlarmTime = entity.ishaAlarmTime,
        ishaAlarmSound = entity.ishaAlarmSound,
    )

    /**
     * Used before writing. The entity has no default values, so a field added to it breaks
     * compilation here until it is mapped, which keeps the two directions in step.
     */
    fun toEntity(config: PrayerTimesConfig): PrayerTimesConfigEntity = PrayerTimesConfigEntity(
        epochDay = config.epochDay,
        isFajrDone = config.isFajrDone,
        fajrAlarmEnabled = config.isFajrAlarmEnabled,
        fajrAlarmTime = config.fajrAlarmTime,
        fajrAlarmSound = config.fajrAlarmSound,
        isSunriseDone = config.isSunriseDone,
        sunriseAlarmEnabled = config.isSunriseAlarmEnabled,
        sunriseAlarmTime = config.sunriseAlarmTime,
        sunriseAlarmSound = config.sunriseAlarmSound,
        isDhuhrDone = config.isDhuhrDone,
        dhuhrAlarmEnabled = config.isDhuhrAlarmEnabled,
        dhuhrAlarmTime = config.dhuhrAlarmTime,
        dhuhrAlarmSound = config.dhuhrAlarmSound,
        isAsrDone = config.isAsrDone,
        asrAlarmEnabled = config.isAsrAlarmEnabled,
        asrAlarmTime = config.asrAlarmTime,
        asrAlarmSound = config.asrAlarmSound,
        isMaghribDone = config.isMaghribDone,
        maghribAlarmEnabled = config.isMaghribAlarmEnabled,
        maghribAlarmTime = config.maghribAlarmTime,
        maghribAlarmSound = config.maghribAlarmSound,
        isIshaDone = config.isIshaDone,
        ishaAlarmEnabled = config.isIshaAlarmEnabled,
        ishaAlarmTime = config.ishaAlarmTime,
        ishaAlarmSound = config.ishaAlarmSound,
    )
}
