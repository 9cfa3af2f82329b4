/*
 * Returns an IdAction with no arguments that carries the onboard primary action id, built anew on
 * every create call.
 */
package com.prinovan.qibla.ui.screen.onboard

import app.action.ActionIds
import app.navigation.Action
import app.navigation.IdAction

abstract class OnboardPrimaryActions {
    companion object Factory {
        fun create(): Action {
            return IdAction(ActionIds.ONBOARD_PRIMARY)
        }
    }
}
