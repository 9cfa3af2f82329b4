/*
 * Builds the NavDirections for the self-targeted immerse action, passing the surah and ayah as Int
 * arguments under the keys "surah" and "ayah".
 */
package com.prinovan.qibla.ui.screen.immerse

import android.os.Bundle
import androidx.navigation.NavDirections
import app.action.ActionIds

sealed class ImmerseSelfActions {
    companion object {
        fun createImmerseNowSelf(surah: Int, ayah: Int): NavDirections = ActionImmerseNowSelf(surah, ayah)
    }

    private data class ActionImmerseNowSelf(
        private val surah: Int,
        private val ayah: Int,
    ) : NavDirections {

        override val actionId: Int = ActionIds.actionImmerseNowSelf

        /**
         * A new Bundle is built on each read, so createImmerseNowSelf(1, 7) gives surah=1 and
         * ayah=7.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("surah", surah)
                putInt("ayah", ayah)
            }
    }
}
