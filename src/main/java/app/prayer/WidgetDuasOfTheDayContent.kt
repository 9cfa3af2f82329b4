/*
 * Draws the dua-of-the-day widget body: a full-width, rounded, clickable column over a cropped
 * background drawable, with the dua text and a smaller translation below it, both centred in
 * white. The defaults let it be called with no data or action, in which case it shows only the
 * background and clicks do nothing.
 */
package app.prayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider
import com.prinovan.qibla.domain.model.quran.Duas
import app.action.Drawables

/**
 * duas is nullable so the widget can render before any value exists; onClick defaults to a lambda
 * action that does nothing.
 */
@Composable
internal fun WidgetDuasOfTheDayContent(
    duas: Duas? = null,
    onClick: Action = action(block = ::noOp)
) {
    // Background, corners and click handling come before padding, so they span the whole card
    // including the 16dp inset, and only the texts are pushed inward.
    Column(
        modifier = GlanceModifier.fillMaxWidth()
            .background(ImageProvider(Drawables.duasWidgetBackground), ContentScale.Crop)
            .cornerRadius(10.dp)
            .clickable(onClick)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        duas?.let {
            Text(
                text = it.dua,
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            )
            Text(
                text = it.translation,
                modifier = GlanceModifier.padding(top = 8.dp),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Target of the default click action, so an unwired widget still carries a valid action.
 */
private fun noOp() = Unit
