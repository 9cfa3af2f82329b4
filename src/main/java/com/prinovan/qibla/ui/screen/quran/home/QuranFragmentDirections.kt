package com.prinovan.qibla.ui.screen.quran.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinovan.qibla.R

/** The Quran home screen's actions: the reader (by surah and ayah, or by juz) and the settings. */
object QuranFragmentDirections {
    fun actionQuranToReadQuran(surahIndex: Int = 0, ayahIndex: Int = 0, juzIndex: Int = 0): NavDirections =
        ReadQuranActions.createAction(surah = surahIndex, surahAyah = ayahIndex, juz = juzIndex)

    fun actionQuranToQuranSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_quran_to_quran_settings)
}
