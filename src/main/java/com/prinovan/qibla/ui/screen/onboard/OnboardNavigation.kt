/*
 * Builds the navigation directions for the onboarding step that moves to the next destination,
 * carrying no arguments.
 */
package com.prinovan.qibla.ui.screen.onboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import qibla.R

abstract class OnboardNavigation {

    companion object {
        fun createAction(): NavDirections {
            return ActionOnlyNavDirections(actionId = R.id.action_onboard_to_next)
        }
    }
}
