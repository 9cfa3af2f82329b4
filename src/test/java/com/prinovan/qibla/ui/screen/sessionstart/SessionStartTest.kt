package com.prinovan.qibla.ui.screen.sessionstart

import androidx.lifecycle.ViewModelProvider
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import app.sessionstart.SessionStartViewModel
import app.util.TimeUtil
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.quran.ImmerseSurahAndAyahList
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 16: the session start screen shows an ayah of the Immerse list; Continue opens home, and on
 * the first session of a day the direct store above it.
 */
@RunWith(RobolectricTestRunner::class)
class SessionStartTest {
    @Test
    fun showsAnImmerseAyahAndOpensTheStoreOncePerDay() {
        val host = OnboardHost(R.id.sessionStartFragment)
        val settings = ServiceLocator.get(host.activity.application, RepositoryProvider::class.java).settingsRepository
        val viewModel = ViewModelProvider(host.currentFragment!!)[SessionStartViewModel::class.java]
        repeat(50) { if (viewModel.state.value.ayah == null) host.settle() }
        host.settle()
        val ayah = viewModel.state.value.ayah!!
        assertTrue((ayah.surahIndex to ayah.index) in ImmerseSurahAndAyahList)
        assertTrue(host.texts().contains(ayah.content))

        host.click(R.string.continue_button)
        assertEquals(R.id.directStoreFragment, host.currentDestination)
        assertEquals(TimeUtil.currentEpochDay(), settings.getLastUpdateTime())

        // The same day again: home only.
        host.navController.navigate(R.id.sessionStartFragment)
        host.settle()
        host.click(R.string.continue_button)
        assertEquals(R.id.homeFragment, host.currentDestination)
    }
}
