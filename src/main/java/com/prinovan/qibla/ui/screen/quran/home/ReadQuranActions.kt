/*
 * Builds navigation directions to the Quran reader. createAction wraps five ints in the private
 * ActionReadQuran, whose arguments are written under the same keys that
 * QuranFragmentArgs.fromBundle reads. Values left at their defaults travel as 0.
 */
package com.prinovan.qibla.ui.screen.quran.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.action.ActionIds

abstract class ReadQuranActions {
    companion object {
        /**
         * Navigation with ActionIds.emptyAction and no arguments bundle.
         */
        fun emptyAction(): NavDirections {
            return ActionOnlyNavDirections(ActionIds.emptyAction)
        }

        /**
         * Callers pass either the juz fields or the surah fields. The others stay 0, so the
         * receiver's nonzero checks pick the intended branch.
         */
        fun createAction(
            surah: Int = 0,
            surahAyah: Int = 0,
            juz: Int = 0,
            juzSurah: Int = 0,
            juzAyah: Int = 0,
        ): NavDirections {
            return ActionReadQuran(
                surah = surah,
                surahAyah = surahAyah,
                juz = juz,
                juzSurah = juzSurah,
                juzAyah = juzAyah,
            )
        }
    }

    private data class ActionReadQuran(
        val surah: Int,
        val surahAyah: Int,
        val juz: Int,
        val juzSurah: Int,
        val juzAyah: Int,
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, and all five keys are always written, zeros
                // included.
                val result = Bundle()
                result.putInt("surah", surah)
                result.putInt("surahAyah", surahAyah)
                result.putInt("juz", juz)
                result.putInt("juzSurah", juzSurah)
                result.putInt("juzAyah", juzAyah)
                return result
            }

        override val actionId: Int = ActionIds.actionReadQuran
    }
}
