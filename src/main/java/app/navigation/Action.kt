package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import navigation.NavigationHelper

/**
 * A navigation action of the graph with the arguments it carries, built by the *Actions factories.
 */
interface Action : NavDirections {
    fun toBundle(): Bundle

    override val arguments: Bundle
        get() = toBundle()
}

/** An action that carries no arguments. */
data class IdAction(override val actionId: Int) : Action {
    override fun toBundle(): Bundle = Bundle()
}

/** Follows the action from this fragment's destination, ignored like NavigationHelper.navigate. */
fun Fragment.navigateBySafeArgs(action: Action) = NavigationHelper.navigate(this, action)
