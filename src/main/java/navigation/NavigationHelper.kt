package navigation

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.util2.findActivity

/**
 * Navigation for the screens: from a fragment, or from a composable through LocalNavigator's
 * NavController.
 */
object NavigationHelper {
    private const val TAG = "NavigationHelper"

    /**
     * Follows the action from the current destination. An action the current destination does not
     * have, as after a second tap that arrives once the first has already navigated away, is
     * logged and ignored.
     */
    fun navigate(navController: NavController, destination: NavDirections) {
        try {
            navController.navigate(destination)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "navigate: ${e.message}")
        }
    }

    fun navigate(fragment: Fragment, destination: NavDirections) =
        navigate(fragment.findNavController(), destination)

    /** Navigates to the destination or action id with the given options, ignored like navigate. */
    fun navigateWithOptions(navController: NavController, resId: Int, navOptions: NavOptions) {
        try {
            navController.navigate(resId, null, navOptions)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "navigateWithOptions: ${e.message}")
        }
    }

    fun navigateWithOptions(fragment: Fragment, resId: Int, navOptions: NavOptions) =
        navigateWithOptions(fragment.findNavController(), resId, navOptions)

    /**
     * Leaves the current screen for the previous one on the back stack; with none behind it, the
     * app is left as the system's Back does on the last screen.
     */
    fun navigateBack(navController: NavController) {
        if (navController.previousBackStackEntry == null) navController.context.findActivity().finish()
        else navController.popBackStack()
    }

    fun navigateBack(fragment: Fragment) = navigateBack(fragment.findNavController())

    /** Goes up the hierarchy, which, opened from a deep link, may be a screen not yet visited. */
    fun navigateUp(fragment: Fragment) {
        fragment.findNavController().navigateUp()
    }
}
