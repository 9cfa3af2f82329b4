package app.prideno

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Window settings a screen applies for itself: the status bar's icon colour, and the report that
 * its content is drawn.
 */
object ScreenHelper {
    /** Dark status bar icons for a light screen, light icons otherwise. */
    fun setLightStatusBar(fragment: Fragment, light: Boolean) {
        val activity = fragment.activity ?: return
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = light
    }

    /** Reports to the system that the screen's content is drawn. */
    fun setReady(fragment: Fragment, ready: Boolean) {
        if (ready) fragment.activity?.reportFullyDrawn()
    }
}
