/*
 * Holds the splash screen's navigation arguments and converts them to and from a Bundle under the
 * keys destination, origin and notificationId. A missing key falls back to the constructor's
 * default (an empty string or 0), so an empty Bundle yields default arguments.
 */
package splash.compose

import android.os.Bundle
import androidx.navigation.NavArgs

data class SplashFragmentArgs(
    val destination: String = "",
    val origin: String = "",
    val notificationId: Int =0
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("destination", this.destination)
        result.putString("origin", this.origin)
        result.putInt("notificationId", this.notificationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            bundle.classLoader = SplashFragmentArgs::class.java.classLoader
            val __destination : String
            if (bundle.containsKey("destination")) {
                // A key that is present but mapped to null throws IllegalArgumentException instead
                // of taking the empty default that an absent key gets.
                __destination = bundle.getString("destination") ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
            } else {
                __destination = ""
            }
            val __origin : String
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin") ?: throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
            } else {
                __origin = ""
            }
            val __notificationId: Int
            if (bundle.containsKey("notificationId")) {
                // No null check is possible for an Int, and a value of another type stored under
                // this key is read as 0.
                __notificationId = bundle.getInt("notificationId")
            } else {
                __notificationId = 0
            }
            return SplashFragmentArgs(__destination, __origin, __notificationId)
        }
    }
}
