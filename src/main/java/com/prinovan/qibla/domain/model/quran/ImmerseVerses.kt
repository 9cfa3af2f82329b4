package com.prinovan.qibla.domain.model.quran

/**
 * The verses auto-immerse picks from at random, as (surah index, ayah index), both 1-based.
 */
val immerseSurahAndAyahList: List<Pair<Int, Int>> = listOf(
    1 to 1, 2 to 152, 2 to 186, 2 to 255, 2 to 286, 3 to 139, 3 to 190, 13 to 28,
    20 to 114, 29 to 69, 39 to 53, 55 to 13, 65 to 3, 94 to 5, 94 to 6, 112 to 1,
)
