package com.prinovan.qibla.data.repository

import app.inspiration.InspirationCache
import com.prinovan.qibla.domain.model.inspiration.InspirationContent
import kotlinx.coroutines.flow.Flow

class InspirationRepository(private val inspirationDatastore: InspirationCache) {

    /**
     * Pure pass-through; this class keeps no state of its own.
     */
    fun getInspirations(): Flow<List<InspirationContent>> {
        return inspirationDatastore.observeInspirations()
    }

    /**
     * shouldSave is passed to the cache unchanged.
     */
    fun saveInspiration(inspirationContent: InspirationContent, shouldSave: Boolean) {
        inspirationDatastore.updateInspiration(inspirationContent, shouldSave)
    }
}
