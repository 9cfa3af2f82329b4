/*
 * Builds the navigation actions for the onboard language India route: create carries the
 * alternative flag in a bundle, while createDefault sends its own action id with no arguments.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.os.Bundle
import app.action.ActionIds
import app.navigation.Action
import app.navigation.IdAction

abstract class OnboardLanguageIndiaActions {

    companion object Factory {
        fun create(alternative: Boolean = false): Action {
            return ActionOnboardLanguageIndia(alternative)
        }

        fun createDefault(): Action {
            return IdAction(ActionIds.ONBOARD_LANGUAGE_INDIA_DEFAULT)
        }
    }

    /**
     * As a data class, two instances with the same flag compare equal, and the flag leaves the
     * class only through toBundle under the "alternative" key.
     */
    private data class ActionOnboardLanguageIndia(
        private val alternative: Boolean,
    ) : Action {
        override val actionId = ActionIds.ONBOARD_LANGUAGE_INDIA

        override fun toBundle(): Bundle = Bundle().apply {
            putBoolean("alternative", alternative)
        }
    }
}
