package com.prinovan.qibla.ui.screen.onboard

import app.action.ActionIds
import app.navigation.Action
import app.navigation.IdAction

abstract class OnboardNotificationActions {
    companion object {
        /**
         * Back on the notification screen leaves onboarding for the session start screen, as its
         * Continue does.
         */
        fun factory(): Action = IdAction(ActionIds.SECOND_DEFAULT_ACTION)
    }
}
