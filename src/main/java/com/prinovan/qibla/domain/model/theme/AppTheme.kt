package com.prinovan.qibla.domain.model.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * The app's themes. The settings store saves the entry's name, so renaming an entry sends a saved
 * choice back to the default. Every color defaults to the light DefaultTheme; the other entries
 * override what differs. A premium theme may only be applied by premium users (the theme settings
 * screen checks isPremium before saving).
 */
enum class AppTheme(
    val isPremium: Boolean = false,
    /** True where the screen behind the status bar is light, so its icons are drawn dark. */
    val lightStatusBar: Boolean = true,
    val background: ThemeBackground = ThemeBackground.SolidColor(AppColors.background),
    val compassTheme: CompassTheme = CompassTheme.DefaultTheme,

    val textColorTitle: Color = AppColors.deepBlack,
    val textColor: Color = AppColors.primary,
    val textColor2: Color = Color(0xFF3A3A3A),
    val subTextColor: Color = AppColors.textSecondary,

    val surface: Color = AppColors.surface,
    val surfaceVariant: Color = AppColors.surface2,
    val surfaceVariant2: Color = Color(0xFFEDEDED),
    val tertiary: Color = AppColors.surface,
    val onTertiary: Color = AppColors.primary,
    val outline: Color = AppColors.border,
    val divider: Color = Color(0x1F011A15),
    val patternColor: Color = AppColors.primary.copy(alpha = 0.08f),

    val topBarBackgroundColor: Color = AppColors.background,
    val topBarPatternColor: Color = AppColors.primary.copy(alpha = 0.1f),

    val tashbihDhikrBackground: Color = AppColors.surface,
    val tashbihDhikrContent: Color = AppColors.primary,
    val tashbihCounterBackground: Color = AppColors.primary,
    val tashbihCounterContent: Color = Color.White,
    val tasbihBackgroundBrush: Brush = Brush.verticalGradient(
        listOf(AppColors.background, AppColors.surface)
    ),

    val immerseBackground: Brush = AppColors.gradientPrimary2,
    val immerseContent: Color = Color.White,
    val immerseContentBackground: Color = Color.Black.copy(alpha = 0.2f),

    val homeMainButtonsGradient: Brush = AppColors.gradientAccent,
    val inspirationDividerColor: Color = AppColors.border,
    val calendarEventButtonColor: Color = AppColors.primary,
    val calendarDayBottomTextColor: Color = AppColors.textSecondary,

    val bottomBarColor: Color = AppColors.surface,
    val bottomBarContentColor: Color = AppColors.textSecondary,
    val bottomBarActiveContentColor: Color = AppColors.primary,
) {
    DefaultTheme,

    /** Light like the default, over a sky-to-sand gradient, with the world compass. */
    WorldTheme(
        background = ThemeBackground.BrushColor(
            Brush.verticalGradient(listOf(Color(0xFFE3F1F4), AppColors.background))
        ),
        compassTheme = CompassTheme.WorldTheme,
        topBarBackgroundColor = Color(0xFFE3F1F4),
        tasbihBackgroundBrush = Brush.verticalGradient(
            listOf(Color(0xFFE3F1F4), AppColors.background)
        ),
    ),

    /** Dark: black with the primary color glowing from the top (ObsidianThemeBackground). */
    ObsidianTheme(
        isPremium = true,
        lightStatusBar = false,
        background = ObsidianThemeBackground(),
        textColorTitle = Color.White,
        textColor = Color(0xFFE6E6E6),
        textColor2 = Color(0xFFCFCFCF),
        subTextColor = Color(0xFF9E9E9E),
        surface = Color(0xFF161616),
        surfaceVariant = Color(0xFF202020),
        surfaceVariant2 = Color(0xFF2A2A2A),
        tertiary = Color(0xFF202020),
        onTertiary = Color.White,
        outline = Color(0xFF5C6664),
        divider = Color(0x33FFFFFF),
        patternColor = Color.White.copy(alpha = 0.06f),
        topBarBackgroundColor = Color.Transparent,
        topBarPatternColor = Color.White.copy(alpha = 0.08f),
        tashbihDhikrBackground = Color(0xFF202020),
        tashbihDhikrContent = Color.White,
        tasbihBackgroundBrush = Brush.verticalGradient(listOf(AppColors.deepBlack, Color.Black)),
        immerseBackground = Brush.verticalGradient(listOf(AppColors.deepBlack, Color.Black)),
        inspirationDividerColor = Color(0x33FFFFFF),
        calendarDayBottomTextColor = Color(0xFF9E9E9E),
        bottomBarColor = Color(0xFF161616),
        bottomBarContentColor = Color(0xFF9E9E9E),
        bottomBarActiveContentColor = Color.White,
    );

    companion object {
        /** A free, light theme. */
        val default: AppTheme = DefaultTheme

        // Falls back to the default theme for a missing or unknown name
        fun valueOfOrDefault(value: String?): AppTheme =
            entries.firstOrNull { it.name == value } ?: default
    }
}
