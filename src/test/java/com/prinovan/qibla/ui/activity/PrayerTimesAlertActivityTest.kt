/*
 * Builds PrayerTimesAlertActivity directly from the extras the at-time alarm sends, with the
 * keyguard locked. It waits for app.ready before building. It then reads the Compose semantics for
 * the prayer title and the formatted time, clicks Edit, and checks that MainActivity was started
 * and the alert is finishing.
 */
package com.prinovan.qibla.ui.activity

import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import android.text.format.DateFormat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.action.ResourceIds
import app.clock.TimeOfDay
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.semanticsNodes
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 37: the lock-screen alert shows the prayer and its time; Edit opens the app at the compass. */
@RunWith(RobolectricTestRunner::class)
class PrayerTimesAlertActivityTest {

    /**
     * Reads only the Text property, unlike the shared shows(), which also adds content
     * descriptions.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    @Test
    fun alertShowsThePrayerAndEditOpensTheAppAtTheCompass() {
        val app = ApplicationProvider.getApplicationContext<App>()
        waitUntil { app.ready.value }
        // The alert shows over the lock screen.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val intent = Intent(app, PrayerTimesAlertActivity::class.java)
            .putExtra("prayerType", "Asr").putExtra("prayerTime", 15 * 60 + 30)
        val activity = Robolectric.buildActivity(PrayerTimesAlertActivity::class.java, intent).setup().get()
        // Runs the work that setup posted before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val texts = semanticsNodes(root).flatMap { it.texts() }
        assertTrue(texts.toString(), texts.contains(app.getString(PrayerTimeType.Asr.titleId)))
        // The expected string uses is24HourFormat, so the check holds under either clock setting.
        assertTrue(texts.toString(), texts.contains(TimeOfDay(15, 30, 0).formatTime(DateFormat.is24HourFormat(app))))

        // Matching the label alone could find text that is not the button itself, so the node must
        // also have an OnClick action.
        val edit = semanticsNodes(root).first {
            it.texts().contains(app.getString(ResourceIds.editLabel)) && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        edit.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Reads the first activity start that Robolectric recorded after the click.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // The alert closes itself as it hands off to the app.
        assertTrue(activity.isFinishing)
    }
}
