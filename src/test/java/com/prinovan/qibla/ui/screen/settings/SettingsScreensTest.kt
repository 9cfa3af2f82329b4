/*
 * Hosts two settings screens in OnboardHost. On the widget screen, Add is checked against the
 * shadow AppWidgetManager's widget ids and the broadcasts the shadow application recorded. On the
 * theme screen, choosing a theme and applying it is checked against the destination and the theme
 * stored in the settings repository. The app context is shared by both tests for string lookups
 * and for the component's repository.
 */
package com.prinovan.qibla.ui.screen.settings

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import app.action.ResourceIds
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.theme.AppTheme
import com.prinovan.qibla.domain.model.theme.titleId
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.platform.receiver.WidgetAddedReceiver
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import com.prinovan.qibla.ui.widget.GlanceWidgetPrayerTime1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 44 and 73: the widget and theme settings screens, hosted in the app's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Job 44: Add pins the first prayer-time widget, and the launcher's answer reaches WidgetAddedReceiver. */
    @Test
    fun addPinsTheChosenWidgetAndHearsBack() {
        val manager = AppWidgetManager.getInstance(app)
        // Pinning is reported as supported, so the Add path can actually pin a widget under the
        // shadow.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val host = OnboardHost(R.id.widgetSettingsFragment)

        host.click(ResourceIds.widgetAdd)
        host.settle(300)

        // Exactly one id must exist: no pin and a double pin both fail here.
        assertEquals(1, manager.getAppWidgetIds(ComponentName(app, GlanceWidgetPrayerTime1::class.java)).size)
        // The receiver is matched by the component class name of any recorded broadcast intent.
        assertTrue(shadowOf(app).broadcastIntents.any { it.component?.className == WidgetAddedReceiver::class.java.name })
    }

    /** Job 73: a premium theme sends an unpaid user to the DirectStore unsaved; a free theme is saved. */
    @Test
    fun premiumThemeGoesToTheStoreAndAFreeThemeIsSaved() {
        val host = OnboardHost(R.id.themeSettingsFragment)
        host.click(app.getString(AppTheme.ObsidianTheme.titleId))
        host.click(ResourceIds.applyTheme)
        assertEquals(R.id.directStoreFragment, host.currentDestination)
        // The stored theme is still the default, so the premium choice was not written.
        assertEquals(AppTheme.default, app.component.settingsRepository.getAppTheme())

        // Back to the theme screen; settle lets it come up again before the next clicks.
        host.navController.popBackStack()
        host.settle()
        host.click(app.getString(AppTheme.WorldTheme.titleId))
        host.click(ResourceIds.applyTheme)
        assertEquals(AppTheme.WorldTheme, app.component.settingsRepository.getAppTheme())
    }
}
