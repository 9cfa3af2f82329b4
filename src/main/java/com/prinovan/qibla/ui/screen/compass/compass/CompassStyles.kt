/*
 * Each companion factory wraps one ActionIds entry in a new ActionOnlyNavDirections, so these
 * three style navigations carry no arguments.
 */
package com.prinovan.qibla.ui.screen.compass.compass

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.action.ActionIds

abstract class CompassStyles {
    companion object {
        fun getFirstStyle(): NavDirections = ActionOnlyNavDirections(ActionIds.actionFirstStyle)
        fun getSecondStyle(): NavDirections = ActionOnlyNavDirections(ActionIds.actionSecondStyle)
        fun getThirdStyle(): NavDirections = ActionOnlyNavDirections(ActionIds.actionThirdStyle)
    }
}
