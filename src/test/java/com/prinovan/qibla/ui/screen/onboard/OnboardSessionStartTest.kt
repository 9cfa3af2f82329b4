package com.prinovan.qibla.ui.screen.onboard

import com.prinovan.qibla.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 15: the onboarding graph opens on the start screen; Continue leads to the language screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardSessionStartTest {
    @Test
    fun continueOpensTheLanguageScreen() {
        val host = OnboardHost(R.id.onboard_graph)
        assertTrue(host.currentFragment is OnboardSessionStartFragment)

        host.click(R.string.continue_label)

        assertEquals(R.id.onboardLanguageFragment, host.currentDestination)
        assertTrue(host.currentFragment is OnboardLanguageFragment)
    }
}
