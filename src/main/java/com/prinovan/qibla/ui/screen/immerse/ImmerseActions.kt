/*
 * Builds NavDirections for the immerse screen: the immerse-now action carries a surah and ayah as
 * Int arguments under the keys "surah" and "ayah", while the start and stop actions carry only an
 * action ID and no arguments.
 */
package com.prinovan.qibla.ui.screen.immerse

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.action.ActionIds

sealed class ImmerseActions {
    companion object {
        fun createImmerseNow(surah: Int, ayah: Int): NavDirections = ActionImmerseNow(surah, ayah)
        fun createStartAction(): NavDirections = ActionOnlyNavDirections(ActionIds.startAction)
        fun createStopAction(): NavDirections = ActionOnlyNavDirections(ActionIds.stopAction)
    }

    /**
     * Private, so callers can only get it through createImmerseNow.
     */
    private data class ActionImmerseNow(
        private val surah: Int,
        private val ayah: Int,
    ) : NavDirections {

        override val actionId: Int = ActionIds.actionImmerseNow

        /**
         * A getter, not a stored value, so each read builds a new Bundle; createImmerseNow(2, 255)
         * yields surah=2 and ayah=255.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putInt("surah", surah)
                    putInt("ayah", ayah)
                }
            }

    }
}
