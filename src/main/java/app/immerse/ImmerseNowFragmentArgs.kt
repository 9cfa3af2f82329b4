/*
 * Holds the two integer arguments, surah and ayah, that the immerse screen opens with, and
 * rebuilds them from a Bundle or a SavedStateHandle. Both factories check surah first and then
 * ayah, and throw IllegalArgumentException at the first missing key, so neither argument has a
 * fallback.
 */
package app.immerse

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ImmerseNowFragmentArgs(
  val surah: Int,
  val ayah: Int
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImmerseNowFragmentArgs {
      // Set before any read so the Bundle unparcels its contents with this class's loader.
      bundle.setClassLoader(ImmerseNowFragmentArgs::class.java.classLoader)
      val __surah : Int
      // The containsKey check comes first because getInt returns 0 for an absent key, and that 0
      // could not be told apart from a real value.
      if (bundle.containsKey("surah")) {
        __surah = bundle.getInt("surah")
      } else {
        throw IllegalArgumentException("Required argument \"surah\" is missing and does not have an android:defaultValue")
      }
      val __ayah : Int
      if (bundle.containsKey("ayah")) {
        __ayah = bundle.getInt("ayah")
      } else {
        throw IllegalArgumentException("Required argument \"ayah\" is missing and does not have an android:defaultValue")
      }
      return ImmerseNowFragmentArgs(__surah, __ayah)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ImmerseNowFragmentArgs {
      val __surah : Int?
      if (savedStateHandle.contains("surah")) {
        __surah = savedStateHandle["surah"]
        // The handle stores values untyped, so a key can be present with a null value, and that
        // case throws its own error.
        if (__surah == null) {
          throw IllegalArgumentException("Argument \"surah\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"surah\" is missing and does not have an android:defaultValue")
      }
      val __ayah : Int?
      if (savedStateHandle.contains("ayah")) {
        __ayah = savedStateHandle["ayah"]
        if (__ayah == null) {
          throw IllegalArgumentException("Argument \"ayah\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ayah\" is missing and does not have an android:defaultValue")
      }
      return ImmerseNowFragmentArgs(__surah, __ayah)
    }
  }
}
