package com.prinovan.qibla.data.repository

import app.compass.dao.CustomCompassDao
import app.compass.dao.toDomain
import app.compass.dao.toEntity
import app.inspiration.CompassStore
import com.prinovan.qibla.data.database.customcompass.CustomCompassDatabase
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.compass.CustomCompass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CustomCompassRepository(
    database: CustomCompassDatabase,
    private val datastore: CompassStore,
) {
    private val compassDao: CustomCompassDao = database.customCompassDao

    suspend fun saveCompass(customCompass: CustomCompass) {
        compassDao.insert(customCompass.toEntity())
    }

    suspend fun deleteCompass(compassId: Long) {
        compassDao.deleteById(compassId)
    }

    fun getAllCompasses(): Flow<List<CustomCompass>> {
        return compassDao.getAll().map { compasses ->
            compasses.map { it.toDomain() }
        }
    }

    fun getCompassById(compassId: Long): Flow<CustomCompass?> {
        return compassDao.observeById(compassId).map { it?.toDomain() }
    }

    fun getSelectedCompassId(): Long {
        // The selected id is kept in the store's lastShowEpochDay field, and setSelectedCompassId
        // writes that same field, so both methods must keep using it.
        return datastore.lastShowEpochDay
    }

    fun getAvailableStyles(): List<CompassStyle> = buildList {
        // CompassStyle7 is listed only when isKhatamUnlocked is true, and otherwise the list is
        // empty. The same flag drives isCustomCompassEnabled and is set by enableCustomCompass.
        if (datastore.isKhatamUnlocked) {
            add(CompassStyle.CompassStyle7)
        }
    }

    fun isCustomCompassEnabled(): Boolean {
        return datastore.isKhatamUnlocked
    }

    fun enableCustomCompass() {
        datastore.setKhatamUnlocked(true)
    }

    fun setSelectedCompassId(customCompassId: Long) {
        datastore.setLastShowEpochDay(customCompassId)
    }
}
