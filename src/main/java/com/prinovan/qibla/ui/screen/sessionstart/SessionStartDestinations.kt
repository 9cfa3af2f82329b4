/*
 * Supplies the session-start screen's forward navigation as argument-free NavDirections built from
 * one action ID.
 */
package com.prinovan.qibla.ui.screen.sessionstart

import app.action.ActionIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class SessionStartDestinations {
    companion object {
        fun sessionStartAction(): NavDirections = ActionOnlyNavDirections(ActionIds.sessionStartNext)
    }
}
