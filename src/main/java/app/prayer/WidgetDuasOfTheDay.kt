/*
 * A home-screen widget that shows the dua of the day. When Glance asks for its content, it logs a
 * widget_create analytics event tagged with the class name, then hands rendering to a composable.
 * That composable collects the shared PrayerTimesState.duas state and passes it to
 * WidgetDuasOfTheDayContent, together with an action that opens MainActivity.
 */
package app.prayer

import android.content.Context
import android.os.Bundle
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

class WidgetDuasOfTheDay : GlanceAppWidget() {

    /**
     * collectAsState makes the widget recompose on each new duas value; while the value is null
     * the widget shows only its empty, clickable card.
     */
    @Composable
    private fun ComposeView() {
        val duas = PrayerTimesState.duas
            .collectAsState()
            .value

        WidgetDuasOfTheDayContent(
            duas = duas,
            onClick = actionStartActivity(
                MainActivity::class.java,
                actionParametersOf()
            )
        )
    }

    /**
     * The event has to be logged before provideContent, because provideContent suspends for as
     * long as the session lives and never returns normally.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Report the widget's creation to analytics
        val params = ParametersBuilder()
        val simpleName = WidgetDuasOfTheDay::class.java.simpleName
        params.param("widget_class", simpleName)
        val bundle: Bundle = params.bundle
        StringBuilder().append("logEvent: ").append("widget_create").append(": ").append(bundle)
        Firebase.analytics.logEvent("widget_create", params.bundle)

        provideContent {
            ComposeView()
        }
    }
}
