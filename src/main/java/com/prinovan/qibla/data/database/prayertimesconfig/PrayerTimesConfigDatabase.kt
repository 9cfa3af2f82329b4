/*
 * Abstract Room database whose only member is the DAO for the stored prayer times settings.
 */
package com.prinovan.qibla.data.database.prayertimesconfig

import androidx.room.RoomDatabase
import app.prayertimes.cache.PrayerTimesConfigDao

/**
 * Database containing prayer times configuration
 */
abstract class PrayerTimesConfigDatabase : RoomDatabase() {
    abstract val prayerTimesConfigDao: PrayerTimesConfigDao
}
