package com.prinovan.qibla.domain.model.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.theme.AppColors
import com.prinovan.qibla.domain.model.compass.CustomCompass

/**
 * How the compass screen draws over a compass style's art. DefaultTheme sits on the app's own
 * background with the regular top bar; the other entries sit on their style's background image,
 * so the top bar is left out (drawTopBar false) and the content is light on dark cards.
 */
enum class CompassTheme(
    val drawTopBar: Boolean = false,
    val topBarContentColor: Color = Color.White,
    val mainContentBrush: Brush = SolidColor(Color.White),
    val alternativeContentBrush: Brush = SolidColor(Color.White.copy(alpha = 0.8f)),
    val timeCardBackgroundBrush: Brush = SolidColor(Color.Black.copy(alpha = 0.3f)),
    val locationCardBackgroundBrush: Brush = SolidColor(Color.Black.copy(alpha = 0.3f)),
    val locationCardContentBrush: Brush = SolidColor(Color.White),
    val compassStyleCardBackgroundBrush: Brush = SolidColor(Color.Black.copy(alpha = 0.3f)),
    val compassStyleSelectedBackgroundBrush: Brush = SolidColor(Color.White.copy(alpha = 0.2f)),
    val compassStyleSelectedBorderBrush: Brush = SolidColor(Color.White),
) {
    DefaultTheme(
        drawTopBar = true,
        topBarContentColor = AppColors.deepBlack,
        mainContentBrush = SolidColor(AppColors.primary),
        alternativeContentBrush = SolidColor(AppColors.textSecondary),
        timeCardBackgroundBrush = SolidColor(AppColors.surface),
        locationCardBackgroundBrush = SolidColor(AppColors.surface),
        locationCardContentBrush = SolidColor(AppColors.primary),
        compassStyleCardBackgroundBrush = SolidColor(AppColors.surface),
        compassStyleSelectedBackgroundBrush = SolidColor(AppColors.surface2),
        compassStyleSelectedBorderBrush = AppColors.gradientPrimary,
    ),
    SilverTheme(
        mainContentBrush = Brush.verticalGradient(listOf(Color.White, Color(0xFFB8BEC4))),
        compassStyleSelectedBorderBrush = Brush.verticalGradient(listOf(Color.White, Color(0xFFB8BEC4))),
    ),
    SapphireTheme(
        compassStyleSelectedBorderBrush = SolidColor(Color(0xFF6FA8FF)),
    ),
    WorldTheme,
    Compass7Theme(
        mainContentBrush = AppColors.gradientAccent,
        locationCardContentBrush = AppColors.gradientAccent,
        compassStyleSelectedBorderBrush = AppColors.gradientAccent,
    ),
    Compass8Theme(
        mainContentBrush = AppColors.gradientAccent,
        locationCardContentBrush = AppColors.gradientAccent,
        compassStyleSelectedBorderBrush = AppColors.gradientAccent,
    ),
    Compass9Theme(
        compassStyleSelectedBorderBrush = AppColors.gradientAccent,
    ),
    Compass10Theme(
        compassStyleSelectedBorderBrush = AppColors.gradientAccent,
    );

    /**
     * The background image drawn behind a compass style of this theme: the one the custom compass
     * pairs with the same theme. DefaultTheme has none.
     */
    val backgroundId: Int?
        get() = CustomCompass.CompassBackground.entries
            .firstOrNull { it != CustomCompass.CompassBackground.None && it.theme == this }
            ?.imageId
}
