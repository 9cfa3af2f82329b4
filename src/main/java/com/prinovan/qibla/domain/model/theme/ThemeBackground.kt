/*
 * Lists the kinds of theme background: a drawable resource id, a solid colour, a brush, or a
 * custom painter.
 */
package com.prinovan.qibla.domain.model.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

sealed class ThemeBackground {

    data class Image(val drawableId: Int) : ThemeBackground()
    data class SolidColor(val color: Color) : ThemeBackground()
    data class BrushColor(val brush: Brush) : ThemeBackground()
    /**
     * Subclasses supply a Painter; ObsidianThemeBackground builds a new one each time this
     * property is read.
     */
    abstract class DrawableBackground : ThemeBackground() {
        abstract val painter: Painter
    }
}
