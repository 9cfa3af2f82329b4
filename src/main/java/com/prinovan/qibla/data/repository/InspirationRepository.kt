/*
 * Thin pass-through to InspirationCache. Reading observes the cached inspirations as a Flow, and
 * saving hands the content and its favourite flag straight to updateInspiration.
 */
package com.prinovan.qibla.data.repository

import app.inspiration.InspirationCache
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import com.prinovan.qibla.domain.model.inspiration.InspirationContent
import kotlinx.coroutines.flow.Flow

class InspirationRepository(private val inspirationDatastore: InspirationCache) {

    fun getInspirations(): Flow<List<Inspiration>> {
        return inspirationDatastore.observeInspirations()
    }

    /**
     * favourite is passed to the cache unchanged.
     */
    fun saveInspiration(inspiration: InspirationContent, favourite: Boolean) {
        inspirationDatastore.updateInspiration(inspiration, favourite)
    }
}
