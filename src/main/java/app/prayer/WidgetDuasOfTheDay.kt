package app.prayer

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.glance.GlanceId
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import com.prinovan.qibla.ui.activity.MainActivity

class WidgetDuasOfTheDay : GlanceAppWidget() {

    @Composable
    private fun ComposeView() {
        // collectAsState() with no initial value reads a StateFlow's current value, and each
        // emission recomposes the widget.
        val duas = PrayerTimesState.getDuas()
            .collectAsState()
            .value

        WidgetDuasOfTheDayContent(
            duas = duas,
            onClick = actionStartActivity(
                MainActivity::class.java,
                a2.e_2.a()
            )
        )
    }

    /**
     * Logs widget_create with the class name each time provideGlance runs.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Report the widget's creation to analytics
        val params = w8.b_2()
        val simpleName = WidgetDuasOfTheDay::class.java.simpleName
        params.c("widget_class", simpleName)
        val bundle: Bundle = params.a()
        StringBuilder().append("logEvent: ").append("widget_create").append(": ").append(bundle)
        w8.a_2
            .a(t8.c_2.a)
            .a("widget_create", params.a())

        // provideContent suspends for the whole session and does not return, so setup must come
        // before it.
        provideContent {
            ComposeView()
        }
    }
}
