/*
 * Builds the navigation action with id action_khatam_history_to_create. The private constructor
 * leaves only the companion's create.
 */
package selnotro

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.R

class SelnoTroFactory private constructor() {

    companion object {

        fun create(): NavDirections {
            // No arguments travel with this action, only its id.
            return ActionOnlyNavDirections(R.id.action_khatam_history_to_create)
        }
    }
}
