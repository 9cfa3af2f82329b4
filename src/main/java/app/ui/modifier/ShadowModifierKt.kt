package app.ui.modifier

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Paint as ComposePaint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.asFrameworkPaint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The shadow is drawn before the content, so it sits behind it; the offsets move only the shadow.
 */
fun Modifier.shadow(
    blurRadius: Dp,
    strokeWidth: Dp,
    color: Color,
    shape: Shape,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp
) = drawWithContent {
    drawBlurredShadow(
        offsetX = offsetX,
        offsetY = offsetY,
        blurRadius = blurRadius,
        color = color,
        strokeWidth = strokeWidth,
        shape = shape
    )
}

private fun ContentDrawScope.drawBlurredShadow(
    offsetX: Dp,
    offsetY: Dp,
    blurRadius: Dp,
    color: Color,
    strokeWidth: Dp,
    shape: Shape,

    ) {

    // The framework paint is edited because the blur mask filter is set there.
    val shadowPaint = ComposePaint().apply {

        asFrameworkPaint().apply {
            // blurRadius must be above zero for BlurMaskFilter.
            maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
            this.color = color.toArgb()
            // STROKE blurs only the outline into a ring of strokeWidth, leaving the interior
            // empty.
            style = android.graphics.Paint.Style.STROKE
            this.strokeWidth = strokeWidth.toPx()
        }
    }

    val shadowPath = Path().apply {
        // The outline follows the current draw size and always uses LTR, so direction-dependent
        // shapes ignore RTL.
        addOutline(
            outline = shape.createOutline(
                size = size,
                layoutDirection = LayoutDirection.Ltr,
                density = Density(density)
            )
        )
    }

    val offsetXPx = offsetX.toPx()
    val offsetYPx = offsetY.toPx()

    drawContext.canvas.apply {
        // The translate is undone in finally, so the content below stays unshifted even if
        // drawPath throws.
        drawContext.transform.translate(offsetXPx, offsetYPx)
        try {
            drawPath(path = shadowPath, paint = shadowPaint)
        } finally {
            drawContext.transform.translate(-offsetXPx, -offsetYPx)
        }
    }

    // Drawn last so the content covers the shadow.
    drawContent()
}
