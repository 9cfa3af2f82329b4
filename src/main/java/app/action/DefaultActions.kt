/*
 * Supplies two navigation directions that carry only an action id from ActionIds and no arguments;
 * the private constructor leaves the companion factories as the only entry point.
 */
package app.action

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Default action factory methods.
 */
class DefaultActions private constructor() {

  companion object {
    fun createFirstDefaultAction(): NavDirections {
      return ActionOnlyNavDirections(ActionIds.FIRST_DEFAULT_ACTION)
    }

    fun createSecondDefaultAction(): NavDirections {
      return ActionOnlyNavDirections(ActionIds.SECOND_DEFAULT_ACTION)
    }
  }
}
