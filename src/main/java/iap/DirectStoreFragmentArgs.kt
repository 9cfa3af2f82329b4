package iap

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the Direct Store destination (nav_graph's directStoreFragment and its
 * action_direct_store): whether the store opens as the first-time offer.
 */
data class DirectStoreFragmentArgs(
    val firstTime: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("firstTime", this.firstTime)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DirectStoreFragmentArgs {
            bundle.classLoader = DirectStoreFragmentArgs::class.java.classLoader
            return DirectStoreFragmentArgs(bundle.getBoolean("firstTime", false))
        }
    }
}
