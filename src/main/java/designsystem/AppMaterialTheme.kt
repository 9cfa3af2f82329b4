/*
 * Maps the current LocalAppTheme onto a Material 3 color scheme and wraps the content in
 * MaterialTheme with the app's typography. The theme's lightStatusBar flag picks the light or the
 * dark base scheme.
 */
package designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles

/**
 * MaterialTheme for the app's screens: Material components take their colors from the
 * LocalAppTheme in effect, so provide LocalAppTheme outside this, and their text from the app's
 * typography.
 */
@Composable
fun AppMaterialTheme(content: @Composable () -> Unit) {
    val theme = LocalAppTheme.current
    // Both branches set the same roles from the same sources. Only the base differs, so every role
    // not listed takes the light or dark Material default.
    val colorScheme = if (theme.lightStatusBar) {
        // Primary and secondary stay the fixed app colors whatever the theme. The title text color
        // becomes onSurface and textColor2 becomes onSurfaceVariant.
        lightColorScheme(
            primary = AppColors.primary,
            secondary = AppColors.secondary,
            tertiary = theme.tertiary,
            onTertiary = theme.onTertiary,
            surface = theme.surface,
            onSurface = theme.textColorTitle,
            surfaceVariant = theme.surfaceVariant,
            onSurfaceVariant = theme.textColor2,
            outline = theme.outline,
        )
    } else {
        darkColorScheme(
            primary = AppColors.primary,
            secondary = AppColors.secondary,
            tertiary = theme.tertiary,
            onTertiary = theme.onTertiary,
            surface = theme.surface,
            onSurface = theme.textColorTitle,
            surfaceVariant = theme.surfaceVariant,
            onSurfaceVariant = theme.textColor2,
            outline = theme.outline,
        )
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = TextStyles.material3Typography,
        content = content,
    )
}
