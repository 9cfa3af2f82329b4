/*
 * Builds the navigation action from the style screen to the custom compass screen.
 * actionCustomCompass wraps a compass id in a private NavDirections whose actionId comes from
 * ActionIds and whose arguments bundle stores the id as a long under the key compassId.
 */
package com.prinovan.qibla.ui.screen.compass.compassstyle

import android.os.Bundle
import androidx.navigation.NavDirections
import app.action.ActionIds

abstract class CompassStyleFragmentDirections {

    private class ActionCustomCompass(
        private val compassId: Long
    ) : NavDirections {
        override val actionId: Int = ActionIds.actionCustomCompass

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments.
                val result = Bundle()
                result.putLong("compassId", compassId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionCustomCompass) return false

            // Equality depends only on compassId, matching hashCode below.
            return compassId == other.compassId
        }

        override fun hashCode(): Int = compassId.hashCode()

        override fun toString(): String =
            "ActionCustomCompass(compassId=$compassId)"
    }

    companion object {
        /**
         * Calling this with no argument gives compass id 0.
         */
        fun actionCustomCompass(compassId: Long = 0L): NavDirections =
            ActionCustomCompass(compassId)
    }
}
