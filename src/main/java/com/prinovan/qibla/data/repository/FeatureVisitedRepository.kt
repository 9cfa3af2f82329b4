/*
 * Exposes which features the user has visited as a StateFlow kept for the app's lifetime, and
 * records new visits through FeatureVisitedStore.
 */
package com.prinovan.qibla.data.repository

import app.inspiration.FeatureVisitedStore
import com.prinovan.qibla.domain.model.FeatureVisited
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class FeatureVisitedRepository(private val datastore: FeatureVisitedStore) {
    private val features =
        datastore
            .observeVisited()
            .stateIn(
                GlobalScope,
                SharingStarted.Eagerly,
                datastore.loadAllVisited()
            )

    fun getVisitedFeatures(): StateFlow<Map<FeatureVisited, Boolean>> {
        return features
    }

    fun markFeatureVisited(feature: FeatureVisited) {
        datastore.markVisited(feature)
    }
}
