package azkar

import com.prinovan.qibla.domain.model.quran.Juz

/**
 * The first juz, without its verses, for the composable previews that run without the Quran
 * assets.
 */
object JuzSample {
    val juz = Juz(
        index = 1,
        nameAr = "\u0627\u0644\u0645",
        nameEn = "Alif Lam Mim",
        startSurahName = "Al-Fatihah",
        startSurah = 1,
        startAyah = 1,
        endSurahName = "Al-Baqarah",
        endSurah = 2,
        endAyah = 141,
    )
}
