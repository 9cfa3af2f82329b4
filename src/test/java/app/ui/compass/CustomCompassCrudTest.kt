package app.ui.compass

import androidx.lifecycle.SavedStateHandle
import app.compass.appComponent
import app.compass.waitUntil
import com.prinovan.qibla.domain.model.compass.CustomCompass
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassDial
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassNeedle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 48: the custom compass screen's ViewModel creates, edits and deletes a compass in Room. */
@RunWith(RobolectricTestRunner::class)
class CustomCompassCrudTest {

    private val component = appComponent()
    private val repository = component.customCompassRepository

    private fun all(): List<CustomCompass> = runBlocking { repository.getAllCompasses().first() }

    @Test
    fun createEditAndDelete() {
        // Create: no compassId, a new compass.
        val create = CompassCustomViewModel(SavedStateHandle(), repository, component.settingsRepository)
        create.setNeedle(CompassNeedle.entries[1], 0.5f)
        var done = false
        create.saveCompass { done = true }
        waitUntil { done }
        val saved = all().single()
        assertEquals(CompassNeedle.entries[1], saved.needle)
        assertEquals(0.5f, saved.needleScale)

        // Edit: opened with its id, the state is loaded, and saving replaces the row.
        val edit = CompassCustomViewModel(SavedStateHandle(mapOf("compassId" to saved.id)), repository, component.settingsRepository)
        waitUntil { edit.uiState.value.id == saved.id }
        edit.setDial(CompassDial.entries[2], 0.8f)
        done = false
        edit.saveCompass { done = true }
        waitUntil { done }
        val edited = all().single()
        assertEquals(saved.id, edited.id)
        assertEquals(CompassDial.entries[2], edited.dial)
        assertEquals(CompassNeedle.entries[1], edited.needle)

        // Delete: the row goes, and the selection that named it is cleared.
        component.settingsRepository.setLastSyncTime(saved.id)
        done = false
        edit.deleteCompass { done = true }
        waitUntil { done }
        assertTrue(all().isEmpty())
        assertEquals(0L, component.settingsRepository.getLastSyncTime())
    }
}
