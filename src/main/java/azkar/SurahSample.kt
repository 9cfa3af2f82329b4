/*
 * A fixed surah with one verse. Its count of 1 matches the single Ayah in verses.
 */
package azkar

import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Surah

/**
 * A one-verse surah for the composable previews that need verses without the Quran assets.
 */
object SurahSample {
    /**
     * The title translation comes from a string resource, so it follows the app's language. The
     * verse's audio path is relative.
     */
    val surah = Surah(
        index = 1,
        titleEn = "Al-Fatihah",
        titleAr = "\u0627\u0644\u0641\u0627\u062a\u062d\u0629",
        translationTitleId = R.string.surah_1_name_translation,
        count = 1,
        verses = listOf(
            Ayah(
                index = 1,
                surahIndex = 1,
                content = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650",
                contentEn = "In the name of Allah, the Entirely Merciful, the Especially Merciful.",
                audioAr = "/audio/001/001.mp3",
            ),
        ),
    )
}
