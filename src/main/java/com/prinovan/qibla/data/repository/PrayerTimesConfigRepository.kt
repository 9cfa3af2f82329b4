/*
 * Maps prayer-time settings for one day between the database and the domain model. When no row
 * exists for that day, reads give a fresh PrayerTimesConfig(epochDay), so callers never receive
 * null. Writes upsert the mapped entity.
 */
package com.prinovan.qibla.data.repository

import app.prayertimes.cache.PrayerTimesConfigMapper
import com.prinovan.qibla.data.database.prayertimesconfig.PrayerTimesConfigDatabase
import com.prinovan.qibla.domain.model.PrayerTimesConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PrayerTimesConfigRepository(database: PrayerTimesConfigDatabase) {

    private val dao = database.prayerTimesConfigDao

    suspend fun getConfig(epochDay: Long): PrayerTimesConfig {
        // A default made on a miss is not stored; it reaches the database only once saveConfig is
        // called with it.
        return dao.getByEpochDay(epochDay)?.let(PrayerTimesConfigMapper::toDomain)
            ?: PrayerTimesConfig(epochDay)
    }

    fun observeConfig(epochDay: Long): Flow<PrayerTimesConfig> {
        return dao.observeByEpochDay(epochDay)
            .map { entity ->
                entity?.let(PrayerTimesConfigMapper::toDomain) ?: PrayerTimesConfig(epochDay)
            }
    }

    suspend fun saveConfig(config: PrayerTimesConfig) {
        dao.upsert(PrayerTimesConfigMapper.toEntity(config))
    }
}
