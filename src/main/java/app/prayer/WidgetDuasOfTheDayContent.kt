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
import androidx.glance.layout.Column
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.prinovan.qibla.domain.model.quran.Duas
import g2.s_2
import app.action.Drawables
import t0.v0_2

/**
 * With the defaults, a null duas leaves an empty clickable card, and a tap runs noOp.
 */
@Composable
internal fun WidgetDuasOfTheDayContent(
    duas: Duas? = null,
    onClick: Action = action(block = ::noOp)
) {
    // Padding comes last, so the background, rounded corners and click target cover the whole card
    // while the text sits 16dp inside.
    Column(
        modifier = s_2.c(GlanceModifier)
            .background(ImageProvider(Drawables.duasWidgetBackground), g2.f_2.b.a())
            .cornerRadius(10.dp)
            .clickable(onClick)
            .padding(16.dp),
        horizontalAlignment = g2.a_2.c.a(),
        verticalAlignment = g2.a_2.c.b()
    ) {
        duas?.let {
            Text(
                text = it.dua,
                style = TextStyle(
                    color = ColorProvider(v0_2.b.g()),
                    fontSize = 16.sp,
                    fontWeight = k2.d_2.b.b(),
                    textAlign = k2.e_2.b.a()
                )
            )
            // Same colour, weight and alignment as the dua text, but 12sp and 8dp below it.
            Text(
                text = it.translation,
                modifier = GlanceModifier.padding(top = 8.dp),
                style = TextStyle(
                    color = ColorProvider(v0_2.b.g()),
                    fontSize = 12.sp,
                    fontWeight = k2.d_2.b.b(),
                    textAlign = k2.e_2.b.a()
                )
            )
        }
    }
}

private fun noOp() = Unit
