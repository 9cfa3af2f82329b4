/*
 * Builds the NavDirections that the home screen hands to navigation, each keyed by an id from
 * ActionIds. Companion factory methods cover the player controls and a url-carrying broadcast
 * action, and getters cover the feature tiles.
 */
package app.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.action.ActionIds

/**
 * Navigation actions of the home screen.
 */
sealed class PlayerActions {

    /**
     * Private, so callers reach it only through broadcastPlayerAction; because it is a data class,
     * two instances with the same url compare equal.
     */
    private data class ActionBroadcastPlayer(val url: String) : NavDirections {
        override val actionId: Int = ActionIds.actionBroadcastPlayer

        /**
         * Builds a fresh Bundle on every read, storing url under the key "url" for the destination
         * to read back.
         */
        override val arguments: Bundle
            get() = Bundle().apply { this.putString("url", url) }
    }

    companion object ActionFactory {
        fun stopAction(): NavDirections = ActionOnlyNavDirections(ActionIds.actionStop)

        fun broadcastPlayerAction(url: String): NavDirections = ActionBroadcastPlayer(url)

        fun pauseAction(): NavDirections = ActionOnlyNavDirections(ActionIds.actionPause)

        fun resumeAction(): NavDirections = ActionOnlyNavDirections(ActionIds.actionResume)

        fun nextAction(): NavDirections = ActionOnlyNavDirections(ActionIds.actionNext)

        fun previousAction(): NavDirections = ActionOnlyNavDirections(ActionIds.actionPrevious)

        fun seekAction(): NavDirections = ActionOnlyNavDirections(ActionIds.actionSeek)

        // The home feature tiles.
        val kalimas: NavDirections get() = ActionOnlyNavDirections(ActionIds.actionKalimas)
        /**
         * These are getters rather than stored values, so each read returns a new
         * ActionOnlyNavDirections that carries no arguments.
         */
        val names: NavDirections get() = ActionOnlyNavDirections(ActionIds.actionNames)
        val duas: NavDirections get() = ActionOnlyNavDirections(ActionIds.actionDuas)
        val azkar: NavDirections get() = ActionOnlyNavDirections(ActionIds.actionAzkar)
        val tasbih: NavDirections get() = ActionOnlyNavDirections(ActionIds.actionTasbih)
    }
}
