package app.prideno

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Per-screen window set-up done by the fragments when their view is created.
 */
object ScreenHelper {
    /** Dark status-bar icons when light is true (screens drawn on a light background). */
    fun setLightStatusBar(fragment: Fragment, light: Boolean) {
        val window = fragment.activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** Splash and Home pass false, the other screens true. */
    fun setupScreen(fragment: Fragment, isMainScreen: Boolean) = setLightStatusBar(fragment, isMainScreen)
}
