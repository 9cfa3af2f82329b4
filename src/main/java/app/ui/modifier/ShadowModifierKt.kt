/*
 * Draws a blurred, coloured shadow behind content through the Android framework paint's shadow
 * layer, while the shape it is cast from stays invisible.
 */
package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * A shadow of the given colour behind the shape, blurred by blur and moved down by offsetY.
 */
fun Modifier.coloredShadow(blur: Dp, offsetY: Dp, color: Color, shape: Shape): Modifier = drawBehind {
    // The outline is rebuilt from the current size on each draw, so the shadow follows resizes.
    val outline = shape.createOutline(size, layoutDirection, this)
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            // A transparent fill hides the shape itself, so only the shadow from setShadowLayer
            // shows, shifted vertically and never horizontally.
            this.color = android.graphics.Color.TRANSPARENT
            setShadowLayer(blur.toPx(), 0f, offsetY.toPx(), color.toArgb())
        }
        canvas.drawOutline(outline, paint)
    }
}
