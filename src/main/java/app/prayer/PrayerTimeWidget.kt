package app.prayer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import app.analytics.Analytics
import app.analytics.EventParamsBuilder
import app.context.AppContext
import com.prinovan.qibla.ui.activity.MainActivity

/**
 * Subclasses differ only by layout resource and all read the shared state.
 */
abstract class PrayerTimeWidget(private val layoutRes: Int) : GlanceAppWidget() {

    @Composable
    private fun composeWidget() {
        // Collecting the flows recomposes the widget whenever a load finishes.
        val previous = PrayerTimesState.previousPrayer.collectAsState().value
        val next = PrayerTimesState.nextPrayer.collectAsState().value
        val nextAfter = PrayerTimesState.nextAfterPrayer.collectAsState().value
        prayerTimeContent(
            layoutRes,
            previous,
            next,
            nextAfter,
            onRefreshClicked = { PrayerTimesState.loadAll() },
            actionStartActivity(
                MainActivity::class.java,
                actionParametersOf()
            )
        )
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val params = EventParamsBuilder()
        params.putString(
            "widget_class",
            EventParamsBuilder::class.java.simpleName
        )
        Analytics.get(AppContext).logEvent("widget_create", params.build())
        // Every provideGlance call starts a reload, but content is provided straight away from
        // whatever the flows hold now.
        PrayerTimesState.loadAll()
        provideContent {
            composeWidget()
        }
    }
}
