/*
 * Reads the navigation argument for the India language onboarding screen from a Bundle into a
 * typed value.
 */
package onboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardLanguageIndiaFragmentArgs(
    val alternative: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardLanguageIndiaFragmentArgs {
            bundle.classLoader = OnboardLanguageIndiaFragmentArgs::class.java.classLoader
            // If the key is missing, the result is false, so callers that pass no arguments get
            // the default mode.
            val alternative = if (bundle.containsKey("alternative")) {
                bundle.getBoolean("alternative")
            } else {
                false
            }
            return OnboardLanguageIndiaFragmentArgs(alternative)
        }
    }
}
