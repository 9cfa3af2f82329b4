package app.quran.home

import androidx.annotation.StringRes
import com.prinovan.qibla.R

/** The Quran home screen's tabs, in the order they show. */
enum class QuranTab(@StringRes val labelRes: Int) {
    Surah(R.string.surah_label),
    Juz(R.string.juz_label),
}
