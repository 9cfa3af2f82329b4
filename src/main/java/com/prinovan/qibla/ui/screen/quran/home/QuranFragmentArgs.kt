/*
 * Holds the five integer arguments of the Quran home screen and rebuilds them from a Bundle. A
 * missing key becomes 0, which QuranFragment reads as "nothing requested".
 */
package com.prinovan.qibla.ui.screen.quran.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuranFragmentArgs(
    val surah: Int,
    val surahAyah: Int,
    val juz: Int,
    val juzSurah: Int,
    val juzAyah: Int,
) : NavArgs {

    companion object {
        /**
         * @param bundle The bundle to extract arguments from.
         * @return An Args object with the arguments supplied by `bundle`
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuranFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = QuranFragmentArgs::class.java.classLoader
            // The containsKey check makes an empty or cleared bundle produce zeros instead of
            // failing.
            val __surah = if (bundle.containsKey("surah")) bundle.getInt("surah") else 0
            val __surahAyah = if (bundle.containsKey("surahAyah")) bundle.getInt("surahAyah") else 0
            val __juz = if (bundle.containsKey("juz")) bundle.getInt("juz") else 0
            val __juzSurah = if (bundle.containsKey("juzSurah")) bundle.getInt("juzSurah") else 0
            val __juzAyah = if (bundle.containsKey("juzAyah")) bundle.getInt("juzAyah") else 0
            return QuranFragmentArgs(__surah, __surahAyah, __juz, __juzSurah, __juzAyah)
        }
    }
}
