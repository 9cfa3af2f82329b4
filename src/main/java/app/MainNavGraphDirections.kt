/*
 * Builds the main graph's global Khatam plan action, with no arguments, from
 * ActionIds.actionKhatamPlan.
 */
package app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.action.ActionIds

/** The main graph's global actions. */
object MainNavGraphDirections {
    fun actionGlobalKhatamPlan(): NavDirections = ActionOnlyNavDirections(ActionIds.actionKhatamPlan)
}
