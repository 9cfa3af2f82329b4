/*
 * Measures a string with a text measurer and draws it on a Canvas sized to the measured layout, so
 * the composable takes the text's own width and height.
 */
package ui.control

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer

@Composable
fun CanvasText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Measuring runs on each recomposition and yields a layout whose size is in pixels.
    val textLayout = textMeasurer.measure(text = text, style = style)

    // Pixel sizes are turned into dp with the current density, e.g. 90 px at density 3 becomes 30
    // dp.
    Canvas(
        modifier = modifier
            .width(with(density) { textLayout.size.width.toDp() })
            .height(with(density) { textLayout.size.height.toDp() })
    ) {
        drawText(textLayout)
    }
}
