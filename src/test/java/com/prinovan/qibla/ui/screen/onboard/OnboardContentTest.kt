package com.prinovan.qibla.ui.screen.onboard

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import com.prinovan.qibla.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: the intro pages; the start button of the last page leads to the location permission. */
@RunWith(RobolectricTestRunner::class)
class OnboardContentTest {
    @Test
    fun doneOnTheLastPageOpensTheLocationPermissionScreen() {
        val host = OnboardHost(R.id.onboardContentFragment)
        val settings = ServiceLocator.get(host.activity.application, RepositoryProvider::class.java).settingsRepository

        // The pager's own scroll action, as a swipe would, to its last content page.
        val pager = host.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        pager.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        host.settle(300)
        host.click(R.string.onboard_next)

        assertEquals(R.id.onboardPermissionFragment, host.currentDestination)
        // No share of first runs is enrolled in the experiment: it is marked done at once.
        assertTrue(settings.isAutoLocationStored)
    }
}
