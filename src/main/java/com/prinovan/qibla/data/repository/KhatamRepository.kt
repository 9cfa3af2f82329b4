/*
 * Moves Khatam plans between the domain model and Room entities, using toEntity when writing and
 * toPlan when reading each emitted entity.
 */
package com.prinovan.qibla.data.repository

import app.khatam.entity.toEntity
import app.khatam.entity.toPlan
import com.prinovan.qibla.data.database.khatam.KhatamDatabase
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class KhatamRepository(private val database: KhatamDatabase) {
    private val khatamDao = database.khatamDao

    suspend fun saveKhatamPlan(khatamPlan: KhatamPlan) {
        khatamDao.upsertPlan(khatamPlan.toEntity())
    }

    suspend fun deleteKhatamPlan(khatamPlan: KhatamPlan) {
        // Deletion uses only the plan's id, so the plan's other fields play no part in which row
        // is removed.
        khatamDao.deletePlanById(khatamPlan.id)
    }

    fun getAllKhatamPlans(): Flow<List<KhatamPlan>> {
        return khatamDao.getAll().map { khatamPlans ->
            khatamPlans.map { it.toPlan() }
        }
    }

    fun getActiveKhatamPlan(): Flow<KhatamPlan?> {
        // When the DAO emits no active plan, null is passed through unchanged instead of being
        // mapped, so collectors must handle the no-plan case.
        return khatamDao.getActivePlan().map {
            it?.toPlan()
        }
    }
}
