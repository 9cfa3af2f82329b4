/*
 * Renders a Glance home-screen widget from shared prayer-time state, with the layout resource
 * chosen by each concrete subclass. When the widget is provided, it logs an analytics event tagged
 * with the subclass name, starts a background refresh of that state, and then composes content.
 * Because the composable collects the state flows, it redraws once the refresh publishes new
 * values. Its action reloads the times, and its activity action opens MainActivity.
 */
package app.prayer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.prinovan.qibla.ui.activity.MainActivity

abstract class PrayerTimeWidget(private val layoutRes: Int) : GlanceAppWidget() {

    @Composable
    private fun composeWidget() {
        // Each collectAsState subscribes to a flow, so a new value redraws the widget; the value
        // stays null until the first load finishes.
        val previous = PrayerTimesState.previousPrayer.collectAsState().value
        val next = PrayerTimesState.nextPrayer.collectAsState().value
        val nextAfter = PrayerTimesState.nextAfterPrayer.collectAsState().value
        WidgetPrayerTimeContent(
            layoutRes,
            previous,
            next,
            nextAfter,
            onAction = { PrayerTimesState.loadAll() },
            actionStartActivity(
                MainActivity::class.java,
                actionParametersOf()
            )
        )
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The class name is taken at runtime, so each subclass reports its own name under
        // widget_class.
        val params = ParametersBuilder()
        params.param(
            "widget_class",
            javaClass.simpleName
        )
        Firebase.analytics.logEvent("widget_create", params.bundle)
        // loadAll only launches work and returns at once, so the first content may show old or
        // null values until the update lands.
        PrayerTimesState.loadAll()
        provideContent {
            composeWidget()
        }
    }
}
