/*
 * Builds three navigation actions tied to returning to the onboard language India screen, each
 * under its own action id. create packs the alternative flag and two integers, firstItemIndex and
 * firstItemOffset, into a bundle. createSelf packs only the flag, and createSimple sends just an
 * id through IdAction. Callers pick one factory method, and nothing is shared between them.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.os.Bundle
import app.action.ActionIds
import app.navigation.Action
import app.navigation.IdAction

abstract class OnboardLanguageIndiaBackActions {

    companion object Factory {
        /**
         * Each argument has a default, so create() with no arguments still writes all three keys
         * as alternative=false, firstItemIndex=0 and firstItemOffset=0.
         */
        fun create(
            alternative: Boolean = false,
            firstItemIndex: Int = 0,
            firstItemOffset: Int = 0,
        ): Action {
            return ActionOnboardLanguageIndiaBack(
                alternative = alternative,
                firstItemIndex = firstItemIndex,
                firstItemOffset = firstItemOffset,
            )
        }

        fun createSelf(alternative: Boolean): Action {
            return ActionOnboardLanguageIndiaSelf(alternative)
        }

        fun createSimple(): Action {
            return IdAction(ActionIds.ONBOARD_LANGUAGE_INDIA_SIMPLE)
        }
    }

    private data class ActionOnboardLanguageIndiaBack(
        private val alternative: Boolean,
        private val firstItemIndex: Int,
        private val firstItemOffset: Int,
    ) : Action {
        override val actionId = ActionIds.ONBOARD_LANGUAGE_INDIA_BACK

        override fun toBundle(): Bundle = Bundle().apply {
            putBoolean("alternative", alternative)
            putInt("firstItemIndex", firstItemIndex)
            putInt("firstItemOffset", firstItemOffset)
        }
    }

    private data class ActionOnboardLanguageIndiaSelf(
        private val alternative: Boolean,
    ) : Action {
        override val actionId = ActionIds.ONBOARD_LANGUAGE_INDIA_SELF

        override fun toBundle(): Bundle = Bundle().apply {
            putBoolean("alternative", alternative)
        }
    }
}
