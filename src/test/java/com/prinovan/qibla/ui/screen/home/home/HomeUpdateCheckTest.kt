package com.prinovan.qibla.ui.screen.home.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Job 9: Home's first delayed start asks Play for an update and offers an available one, as a
 * flexible update while the remote config does not require it. Play's own test manager stands in
 * for the Play Store, which Robolectric does not have.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [HomeUpdateCheckTest.PlayUpdateManagerFactory::class],
    instrumentedPackages = ["com.google.android.play.core.appupdate"],
)
class HomeUpdateCheckTest {

    /** Hands the app Play's FakeAppUpdateManager where it asks the factory for the real one. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayUpdateManagerFactory {
        companion object {
            lateinit var manager: FakeAppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = manager
        }
    }

    @Test
    fun availableUpdateIsOfferedAsFlexible() {
        val play = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
        play.setUpdateAvailable(2)
        PlayUpdateManagerFactory.manager = play

        openHome()
        waitUntil { play.isConfirmationDialogVisible }
        assertFalse(play.isImmediateFlowVisible)
    }
}
