package ui.control

import R0.N_2
import R0.O_2
import R0.Q_2
import R0.U_2
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.w
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import d1.r_2

@Composable
fun CanvasText(
    text: String,
    style: U_2,
    modifier: Modifier = Modifier
) {
    // Density is needed to turn the measured pixel size into dp.
    val density = LocalDensity.current
    val textMeasurer = O_2.a()
    val textLayout = N_2.b(textMeasurer = textMeasurer, text = text, style = style)

    // The canvas takes its width and height from the measured layout, so the area matches the
    // drawn text.
    Canvas(
        modifier = modifier
            .w(density.toDp(r_2.g(textLayout.B())))
            .i(density.toDp(r_2.f(textLayout.B())))
    ) {
        Q_2.c(this, textLayout)
    }
}
