/*
 * Checks KhatamRepository against a Room KhatamDatabase kept in memory. A plan passes through
 * three states in order: once saved it comes back as the active plan with an id and its completed
 * surahs, once completed it leaves the active query but stays among all plans, and once deleted it
 * is gone. setUp builds a fresh database for each test and tearDown closes it, so no plan carries
 * over between tests.
 */
package com.prinovan.qibla.data.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.data.database.khatam.KhatamDatabase
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class KhatamRepositoryTest {
    private lateinit var database: KhatamDatabase
    private lateinit var repository: KhatamRepository

    @Before
    fun setUp() {
        // Room refuses blocking queries on the main thread unless this is set. An in-memory
        // database is discarded when closed.
        database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(), KhatamDatabase::class.java
        ).allowMainThreadQueries().build()
        repository = KhatamRepository(database)
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun savedPlanIsActiveUntilCompletedAndKeepsItsProgress() = runBlocking {
        repository.saveKhatamPlan(
            KhatamPlan(name = "Ramadan", followJuz = false, completedSurahIndexes = setOf(0, 1, 113))
        )
        val active = repository.getActiveKhatamPlan().first()!!
        assertTrue(active.id > 0)
        assertEquals("Ramadan", active.name)
        assertEquals(setOf(0, 1, 113), active.completedSurahIndexes)
        // The expected 111 is 114 less the three indexes in completedSurahIndexes.
        assertEquals(111, active.surahLeft)

        // The copy keeps the id, so this save updates the same plan; the next check expects one
        // plan with that id.
        repository.saveKhatamPlan(active.copy(completedDate = Date()))
        assertNull(repository.getActiveKhatamPlan().first())
        assertEquals(listOf(active.id), repository.getAllKhatamPlans().first().map { it.id })

        repository.deleteKhatamPlan(active)
        assertTrue(repository.getAllKhatamPlans().first().isEmpty())
    }
}
