package broadcast

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The live broadcast screen's navigation argument: the YouTube video id, passed under "url" by
 * PlayerActions.broadcastPlayerAction.
 */
data class BroadcastPlayerViewModel(val streamUrl: String = "") : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("url", streamUrl) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BroadcastPlayerViewModel {
            bundle.classLoader = BroadcastPlayerViewModel::class.java.classLoader
            return BroadcastPlayerViewModel(bundle.getString("url") ?: "")
        }
    }
}
