/*
 * Builds the navigation actions for the onboard session start screen. create bundles the
 * alternative flag and two integer values under the session start back id, and createDefault
 * returns an IdAction with no arguments.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.os.Bundle
import app.action.ActionIds
import app.navigation.Action
import app.navigation.IdAction

abstract class OnboardSessionStartActions {

    companion object Factory {
        /**
         * Uses ONBOARD_PRIMARY, the same id that OnboardPrimaryActions.create returns, so both
         * produce an IdAction with that id and no bundle.
         */
        fun createDefault(): Action {
            return IdAction(ActionIds.ONBOARD_PRIMARY)
        }

        fun create(
            alternative: Boolean = false,
            firstItemIndex: Int = 0,
            firstItemOffset: Int = 0,
        ): Action {
            return ActionOnboardSessionStartBack(
                alternative = alternative,
                firstItemIndex = firstItemIndex,
                firstItemOffset = firstItemOffset,
            )
        }
    }

    private data class ActionOnboardSessionStartBack(
        private val alternative: Boolean,
        private val firstItemIndex: Int,
        private val firstItemOffset: Int,
    ) : Action {
        override val actionId = ActionIds.ONBOARD_SESSION_START_BACK

        /**
         * With the defaults, create() writes alternative=false, firstItemIndex=0 and
         * firstItemOffset=0.
         */
        override fun toBundle(): Bundle = Bundle().apply {
            putBoolean("alternative", alternative)
            putInt("firstItemIndex", firstItemIndex)
            putInt("firstItemOffset", firstItemOffset)
        }
    }
}
