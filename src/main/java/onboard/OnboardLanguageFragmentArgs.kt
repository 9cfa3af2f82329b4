/*
 * Rebuilds the onboarding language screen's navigation arguments from a Bundle. Each key is read
 * only when present and otherwise takes a default: false for alternative and 0 for both item
 * values.
 */
package onboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardLanguageFragmentArgs(
    val alternative: Boolean,
    val firstItemIndex: Int,
    val firstItemOffset: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardLanguageFragmentArgs {
            // The bundle's class loader is set to this class's loader before any key is read.
            bundle.classLoader = OnboardLanguageFragmentArgs::class.java.classLoader
            val alternative = if (bundle.containsKey("alternative")) {
                bundle.getBoolean("alternative")
            } else {
                false
            }
            val firstItemIndex = if (bundle.containsKey("firstItemIndex")) {
                bundle.getInt("firstItemIndex")
            } else {
                0
            }
            val firstItemOffset = if (bundle.containsKey("firstItemOffset")) {
                bundle.getInt("firstItemOffset")
            } else {
                0
            }
            return OnboardLanguageFragmentArgs(alternative, firstItemIndex, firstItemOffset)
        }
    }
}
