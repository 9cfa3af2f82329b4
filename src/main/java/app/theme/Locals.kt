package app.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController
import com.prinovan.qibla.domain.model.theme.AppTheme
import java.util.Locale

/**
 * The theme the screens draw with. MainActivity and the fragments provide the saved theme; a
 * composition without a provider, such as a preview, gets the default theme.
 */
val LocalAppTheme = compositionLocalOf { AppTheme.default }

/**
 * The NavController of the screen's host fragment. Reading it where no fragment provided one is a
 * programming error.
 */
val LocalNavigator = staticCompositionLocalOf<NavController> {
    error("LocalNavigator read outside a screen that provides a NavController")
}

/** The locale of the activity's configuration, for dates and numbers. */
val LocalLocale = staticCompositionLocalOf<Locale> { Locale.getDefault() }
