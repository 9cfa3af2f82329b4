/*
 * Tests the prayer-time and daily dua widget content by composing it into RemoteViews and
 * collecting the texts a user would see. The helper textsOf wraps any composable in a throwaway
 * Glance widget and renders it at one fixed size. It then applies the result into a FrameLayout
 * and walks the view tree, so each test can compare plain strings in on-screen order.
 */
package app.prayer

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.provideContent
import androidx.test.core.app.ApplicationProvider
import app.clock.TimeOfDay
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.quran.Duas
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Renders the widgets' Glance content to RemoteViews, applies them and reads the texts shown.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetContentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Text is collected depth-first, a parent before its children and children in index order, so
     * the list follows layout order. TextViews that are invisible or gone are skipped, so a hidden
     * element counts as absent.
     */
    private fun textsOf(content: @Composable () -> Unit): List<String> {
        val widget = object : GlanceAppWidget() {
            override suspend fun provideGlance(context: Context, id: GlanceId) {
                provideContent { content() }
            }
        }
        // compose renders the content once at 320 by 160 dp without a real widget host;
        // runBlocking is needed because compose suspends.
        val views = runBlocking { widget.compose(context, size = DpSize(320.dp, 160.dp)) }
        val root = views.apply(context, FrameLayout(context))
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView && view.visibility == View.VISIBLE) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        return texts
    }

    @Test
    fun prayerWidgetShowsPreviousNextAndNextAfterPrayer() {
        // The expected times are formatted with the context's own 24-hour setting, so the
        // assertion holds whichever clock format the environment reports.
        val use24Hours = DateFormat.is24HourFormat(context)
        val texts = textsOf {
            WidgetPrayerTimeContent(
                currentPrayer = PrayerTimeType.Dhuhr to TimeOfDay(12, 30),
                nextPrayer = PrayerTimeType.Asr to TimeOfDay(15, 45),
                afterNextPrayer = PrayerTimeType.Maghrib to TimeOfDay(18, 5),
            )
        }
        assertEquals(
            listOf(
                context.getString(PrayerTimeType.Dhuhr.titleId), TimeOfDay(12, 30).formatTime(use24Hours),
                context.getString(app.action.ResourceIds.nextPrayerLabel),
                context.getString(PrayerTimeType.Asr.titleId), TimeOfDay(15, 45).formatTime(use24Hours),
                context.getString(app.action.ResourceIds.afterNextPrayerLabel),
                context.getString(PrayerTimeType.Maghrib.titleId), TimeOfDay(18, 5).formatTime(use24Hours),
            ),
            texts
        )
    }

    @Test
    fun prayerWidgetShowsDashesBeforeTimesAreKnown() {
        val texts = textsOf { WidgetPrayerTimeContent() }
        // Only texts equal to "--" are counted, so other visible labels do not change the expected
        // six.
        assertEquals(6, texts.count { it == "--" })
    }

    @Test
    fun duaWidgetShowsDuaAndTranslationOnlyOnceLoaded() {
        val duas = Duas("All", "Rabbi zidni ilma", "My Lord, increase me in knowledge", "20:114")
        assertEquals(listOf(duas.dua, duas.translation), textsOf { WidgetDuasOfTheDayContent(duas) })
        // With null no text is visible at all, not even an empty string.
        assertTrue(textsOf { WidgetDuasOfTheDayContent(null) }.isEmpty())
    }
}
