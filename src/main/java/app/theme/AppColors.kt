package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Application Colors
 */
object AppColors {
    /**
     * The hex literals below are ARGB with an alpha byte of FF; every other color and gradient
     * here is built from them.
     */
    val primary = Color(0xFF185D4E)
    val secondary = Color(0xFFEBB300)
    val background = Color(0xFFFBF0CC)
    val surface = Color(0xFFFFFFFF)
    val surface2 = Color(0xFFF7F7F7)
    /**
     * Surface2 and Surface3 hold the same value but are separate fields, so changing one leaves
     * the other as it is.
     */
    val surface3 = Color(0xFFF7F7F7)

    val textSecondary = Color(0xFF868686)

    val border = Color(0xFF99A3A1)

    val success = Color(0xFF71C86C)

    val deepBlack = Color(0xFF011A15)

    // Gradients
    val gradientPrimary: Brush = Brush.horizontalGradient(
        listOf(
            primary,
            Color(0xFF32C3A4)
        )
    )

    /**
     * Offsets rise from 0 to 1 and must stay in that order; the two middle entries carry the same
     * color, so the stretch from 0.3 to 0.6 stays one color.
     */
    val gradientAccent: Brush = Brush.horizontalGradient(
        -0.0f to Color(0xFFB19437),
        0.3f to Color(0xFFFBE6A5),
        0.6f to Color(0xFFFBE6A5),
        1.0f to Color(0xFFC0AD72)
    )

    val gradientSuccess: Brush = Brush.horizontalGradient(
        listOf(
            Color(0xFFFFAB49),
            Color(0xFFFFE81E)
        )
    )

    /**
     * Uses the same two colors as gradientPrimary, but runs top to bottom instead of left to
     * right.
     */
    val gradientPrimary2: Brush = Brush.verticalGradient(
        listOf(
            primary,
            Color(0xFF32C3A4)
        )
    )

    /** The default theme's tertiary (card) colour, for screens that do not read the theme. */
    val tertiary = surface

    /** Informational accents, such as the selected category. */
    val info = Color(0xFF2F80ED)

    /** Runs through the secondary (gold) colour, left to right. */
    val secondaryGradient: Brush = Brush.horizontalGradient(
        listOf(
            Color(0xFFC79A00),
            secondary
        )
    )

    /** Draws attention to an offer or a warning, left to right. */
    val alertGradient: Brush = Brush.horizontalGradient(
        listOf(
            Color(0xFFE53935),
            Color(0xFFFF8A65)
        )
    )
}
