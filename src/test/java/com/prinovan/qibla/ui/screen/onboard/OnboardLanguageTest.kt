package com.prinovan.qibla.ui.screen.onboard

import androidx.appcompat.app.AppCompatDelegate
import com.prinovan.qibla.R
import com.prinovan.qibla.publishRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 10 and 11: the app language and the primary Indian language (turned on by the app's owner). */
@RunWith(RobolectricTestRunner::class)
class OnboardLanguageTest {
    companion object {
        @BeforeClass @JvmStatic
        fun publishIndiaLanguages() = publishRemoteConfig(mapOf("enable_india_language_fo" to true))

        @AfterClass @JvmStatic
        fun publishNothing() = publishRemoteConfig(null)
    }

    @Test
    fun pickedLanguageBecomesTheAppLocaleAndTheIntroPagesFollow() {
        val host = OnboardHost(R.id.onboard_language_graph)
        val firstActivity = host.activity

        // Confirm without a pick only asks for one.
        host.click(R.string.onboard_language_action)
        assertEquals(host.activity.getString(R.string.select_language_message), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.onboardLanguageFragment, host.currentDestination)

        host.click(R.string.language_name_ar)
        host.click(R.string.onboard_language_action)
        host.settle(300)

        assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertNotSame(firstActivity, host.activity)
        assertEquals(R.id.onboardContentFragment, host.currentDestination)
    }

    /** Job 11: with the India option published, Hindi leads to the India screen, whose pick is saved. */
    @Test
    fun hindiLeadsToThePrimaryIndianLanguageWhichIsSavedOnNext() {
        val host = OnboardHost(R.id.onboard_language_graph)
        // With the India option, Hindi's row is the Indian languages' entry.
        host.click(R.string.india_group_label)
        host.click(R.string.onboard_language_action)
        host.settle(300)
        assertEquals(R.id.onboardLanguageIndiaFragment, host.currentDestination)

        host.click(R.string.language_name_bn)
        host.click(R.string.skip)
        host.settle(300)

        assertEquals("bn", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(R.id.onboardContentFragment, host.currentDestination)
    }
}
