/*
 * Reads the single compassId navigation argument for the custom-compass screen, from either a
 * Bundle or a SavedStateHandle, into an immutable args value. Both readers fall back to 0L when
 * the key is absent, which the view model treats as meaning that no stored compass should be
 * loaded.
 */
package app.ui.compass

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CompassCustomFragmentArgs(
    public val compassId: Long,
) : NavArgs {

    public companion object {
        @JvmStatic
        @JvmName("fromBundle")
        public fun fromBundle(bundle: Bundle): CompassCustomFragmentArgs {
            bundle.setClassLoader(CompassCustomFragmentArgs::class.java.getClassLoader())
            val compassId: Long
            // A missing key gives 0L instead of an error, so a caller cannot tell an absent
            // argument from an explicit 0.
            if (bundle.containsKey("compassId")) {
                compassId = bundle.getLong("compassId")
            } else {
                compassId = 0L
            }
            return CompassCustomFragmentArgs(compassId)
        }

        @JvmName("fromSavedStateHandle")
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CompassCustomFragmentArgs {
            val compassId: Long
            if (savedStateHandle.contains("compassId")) {
                // A key that is present but holds null throws IllegalArgumentException, while an
                // absent key quietly becomes 0L.
                compassId = requireNotNull(savedStateHandle.get<Long>("compassId")) {
                    "Argument \"compassId\" of type long does not support null values"
                }
            } else {
                compassId = 0L
            }
            return CompassCustomFragmentArgs(compassId)
        }
    }
}
