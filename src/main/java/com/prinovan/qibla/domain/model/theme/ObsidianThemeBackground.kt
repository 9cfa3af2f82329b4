/*
 * Paints a background: it fills the whole canvas with black, then draws a radial glow in the app's
 * primary colour centred at the top middle. The glow is stretched to twice its height, so it
 * reaches down from the top edge as an ellipse.
 */
package com.prinovan.qibla.domain.model.theme

import app.theme.AppColors
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class ObsidianThemeBackground : ThemeBackground.DrawableBackground() {

    class ObsidianBackgroundPainter : Painter() {
        /**
         * An unspecified intrinsic size lets the painter take whatever size its container gives
         * it.
         */
        override val intrinsicSize: Size = Size.Unspecified
        private fun getRadialGradient(center: Offset, radius: Float): Brush {
            // Alpha falls from 0.8 at the centre to fully transparent at the radius, so the glow's
            // edge merges with the black.
            return Brush.radialGradient(
                colorStops = arrayOf(
                    0f to AppColors.primary.copy(alpha = 0.8f),
                    0.3f to AppColors.primary.copy(alpha = 0.6f),
                    0.5f to AppColors.primary.copy(alpha = 0.4f),
                    0.9f to AppColors.primary.copy(alpha = 0.05f),
                    0.95f to AppColors.primary.copy(alpha = 0.02f),
                    1f to Color.Transparent
                ),
                center = center,
                radius = radius,
            )
        }

        override fun DrawScope.onDraw() {
            drawRect(androidx.compose.ui.graphics.Color.Black)

            // On a canvas 400 wide, the radius is 400 and the centre is (200, 0). After the
            // vertical scale, the glow reaches down to y = 800.
            val radius = size.width
            // Define the center of the gradient
            val center = Offset(size.width / 2f, 0f)
            val scaleCenter = Offset(size.width / 2f , 0f)
            val originalSize = size // Save the original size of the canvas

            // Saving the canvas confines the scale to the circle; the finally block restores it
            // even if drawing throws.
            drawContext.canvas.save()
            try {
                // Scaling y by 2 about the top-centre point keeps that point in place and doubles
                // every distance below it.
                drawContext.transform.scale(1f, 2f, scaleCenter)
                drawCircle(brush = getRadialGradient(center, radius), radius = radius, center = center)
            } finally {
                // Restore the canvas state to its original state
                drawContext.canvas.restore()
                // Resets drawContext.size to the value captured before the transform.
                drawContext.size = originalSize
            }
        }
    }

    /**
     * Each read of this getter builds a new painter instance, so callers that need a stable
     * instance must hold onto it themselves.
     */
    override val painter: Painter
        get() = ObsidianBackgroundPainter()
}
