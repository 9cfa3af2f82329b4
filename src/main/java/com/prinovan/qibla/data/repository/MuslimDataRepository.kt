/*
 * Reads bundled JSON assets with Gson and turns them into domain objects: duas grouped by
 * category, three azkar lists, juz ranges, surah metadata, and full surahs with Arabic and English
 * verses. Each getter parses its asset on the first call and stores the result in a field, or for
 * full surahs in a map keyed by index, so later calls return the stored object. Juz assembly pulls
 * verses through getSurahWithAyah or getTranslatedSurah, and both rely on
 * getSurahListWithoutVerses for a surah's verse count. Translations other than English are read
 * from a file path supplied by QuranTranslationRepository, with English as the fallback.
 */
package com.prinovan.qibla.data.repository

import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Azkar
import com.prinovan.qibla.domain.model.quran.Duas
import com.prinovan.qibla.domain.model.quran.DuasCategory
import com.prinovan.qibla.domain.model.quran.Juz
import com.prinovan.qibla.domain.model.quran.Surah
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.platform.app.App
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.time.LocalDate

class MuslimDataRepository(
    private val app: App,
    private val quranTranslationRepository: QuranTranslationRepository
) {

    /**
     * Each nullable list stays null until its getter first runs, then keeps the parsed result for
     * the life of this repository.
     */
    private var juzList: List<Juz>? = null
    private var surahListWithoutVerses: List<Surah>? = null
    /**
     * Keyed by 1-based surah index, and filled only by getSurahWithAyah, so translated surahs are
     * rebuilt on every call.
     */
    private val cacheSurahMap = HashMap<Int, Surah>()
    private var duasMap: Map<DuasCategory, List<Duas>>? = null
    private var morningAzkarList: List<Azkar>? = null
    private var eveningAzkarList: List<Azkar>? = null
    private var postPrayerAzkarList: List<Azkar>? = null
    private val gson = Gson()


    fun getDuasMap(): Map<DuasCategory, List<Duas>> {
        if (duasMap != null) {
            return duasMap!!
        }
        val jsonString = app.assets.open("duas.json")
            .bufferedReader().use(BufferedReader::readText)
        val type = object : TypeToken<List<Duas>>() {}.type
        val list: List<Duas> = gson.fromJson(jsonString, type)
        // first throws NoSuchElementException if a category string in the JSON matches no
        // DuasCategory entry.
        val categoryMap: MutableMap<DuasCategory, List<Duas>> = list.groupBy { it.category }
            .mapKeys { (key, _) ->
                DuasCategory.entries.first { it.categoryString == key }
            }.toMutableMap()
        // All is added after grouping and holds the whole list in file order; a JSON group whose
        // string maps to All would be replaced here.
        categoryMap[DuasCategory.All] = list
        return categoryMap.also {
            duasMap = it
        }
    }


    fun getDuasOfTheDay(): Duas {
        val duasList = getDuasMap()[DuasCategory.All]!!

        val today = LocalDate.now().toEpochDay()
        // The index follows the local epoch day, so the dua stays the same all day and changes at
        // midnight; for example, day 19000 with 300 duas gives 19000 % 300 = 100. An empty list
        // makes the remainder throw ArithmeticException.
        return duasList[(today % duasList.size).toInt()]
    }


    fun getEveningAzkarList(): List<Azkar> {
        if (eveningAzkarList != null) {
            return eveningAzkarList!!
        }
        val jsonString = app.assets.open("azkar_evening.json")
            .bufferedReader().use(BufferedReader::readText)

        val type = object : TypeToken<List<Azkar>>() {}.type

        val list: List<Azkar> = gson.fromJson(jsonString, type)
        eveningAzkarList = list
        return list
    }


    /**
     * Orders ayahs by their verse number, ascending.
     */
    private class AyahIndexComparator : Comparator<Ayah> {
        override fun compare(o1: Ayah, o2: Ayah): Int {
            // Sort the ayahs based on index within each surah
            return o1.index.compareTo(o2.index)
        }
    }

    fun getJuzByIndexWithAyah(juzIndex: Int, translation: QuranTranslationLanguage? = null): Juz {
        // juzIndex is 1-based, so 0 or a value above the list size throws
        // IndexOutOfBoundsException.
        val juz = getJuzList()[juzIndex - 1]
        val ayahList = mutableListOf<Ayah>()
        val startSurah = juz.startSurah
        val startAyah = juz.startAyah
        val endSurah = juz.endSurah
        val endAyah = juz.endAyah

        // Use a helper function to get the surah content based on whether translation is provided
        fun getSurahContent(index: Int): Surah {
            // With no translation, verses carry Arabic text, English text and audio paths; with
            // one, they carry only the translated text.
            return translation?.let {
                getTranslatedSurah(index, it)
            } ?: getSurahWithAyah(index)
        }

        // The subList calls below work by position, so they assume each surah's verses list holds
        // every verse in order from verse 1.
        val startSurahContent = getSurahContent(startSurah)
        if (startSurah != endSurah) {
            // The start ayah is 1-based, so startAyah - 1 is its list position; for a juz from
            // surah 2 ayah 253 to surah 3 ayah 92, this adds the tail of surah 2 from position
            // 252.
            ayahList.addAll(
                startSurahContent.verses.subList(
                    startAyah - 1,
                    startSurahContent.verses.size
                )
            )
            // Surahs strictly between the start and end surahs are added whole; the range is empty
            // when they are adjacent.
            for (surahIndex in startSurah + 1 until endSurah) {
                ayahList.addAll(getSurahContent(surahIndex).verses)
            }
            val lastSurahContent = getSurahContent(endSurah)
            // endAyah is inclusive and subList's end is exclusive, so subList(0, 92) yields ayahs
            // 1 through 92.
            ayahList.addAll(lastSurahContent.verses.subList(0, endAyah))
        } else {
            // For a juz within one surah, such as surah 2 ayahs 142 to 252, this takes positions
            // 141 up to 252, which is 111 ayahs.
            ayahList.addAll(startSurahContent.verses.subList(startAyah - 1, endAyah))
        }

        // The copy keeps the juz metadata and only replaces its ayah list.
        return juz.copy(ayahList = ayahList)
    }

    fun getJuzList(): List<Juz> {
        if (juzList != null) {
            return juzList!!
        }
        val jsonString = app.assets.open("juz.json")
            .bufferedReader().use(BufferedReader::readText)
        val type = object : TypeToken<List<JuzDto>>() {}.type
        val list: List<JuzDto> = gson.fromJson(jsonString, type)
        // The nested start and end markers are flattened into separate surah-name, surah-index and
        // verse fields.
        return list.map {
            Juz(
                index = it.index,
                nameAr = it.nameAr,
                nameEn = it.nameEn,
                startSurahName = it.start.name,
                startSurah = it.start.index,
                startAyah = it.start.verse,
                endSurahName = it.end.name,
                endSurah = it.end.index,
                endAyah = it.end.verse
            )
        }.also {
            juzList = it
        }
    }


    fun getMorningAzkarList(): List<Azkar> {
        if (morningAzkarList != null) {
            return morningAzkarList!!
        }
        val jsonString = app.assets.open("azkar_morning.json")
            .bufferedReader().use(BufferedReader::readText)

        val type = object : TypeToken<List<Azkar>>() {}.type
        val list: List<Azkar> = gson.fromJson(jsonString, type)
        morningAzkarList = list
        return list
    }

    fun getPostPrayerAzkarList(): List<Azkar> {
        if (postPrayerAzkarList != null) {
            return postPrayerAzkarList!!
        }
        val jsonString = app.assets.open("azkar_post_prayer.json")
            .bufferedReader().use(BufferedReader::readText)

        val type = object : TypeToken<List<Azkar>>() {}.type

        val list: List<Azkar> = gson.fromJson(jsonString, type)
        postPrayerAzkarList = list
        return list
    }

    fun getSurahListWithoutVerses(): List<Surah> {
        if (surahListWithoutVerses != null) {
            return surahListWithoutVerses!!
        }
        val jsonString = app.assets.open("surah.json")
            .bufferedReader().use(BufferedReader::readText)

        val type = object : TypeToken<List<SurahDto>>() {}.type

        val list: List<SurahDto> = gson.fromJson(jsonString, type)
        return list.map {

            Surah(
                index = it.index,
                titleEn = it.title,
                titleAr = it.titleAr,
                translationTitleId = app.resources.getIdentifier(
                    "surah_${it.index}_name_translation", "string", app.packageName
                ),
                count = it.count,
                verses = emptyList()
            )
        }.also {

            surahListWithoutVerses = it
        }
    }

    fun getSurahWithAyah(surahIndex: Int): Surah {
        cacheSurahMap[surahIndex]?.let {
            return it
        }
        // Throws NoSuchElementException if surah.json has no entry with this index.
        val surah = getSurahListWithoutVerses().first { it.index == surahIndex }

        val arabicContent = app.assets.open("surah/surah_${surahIndex}.json")
            .bufferedReader().use(BufferedReader::readText)
        val surahDetails = gson.fromJson(arabicContent, SurahDetailsDto::class.java)

        val englishContent = app.assets.open("surah_en/en_translation_${surahIndex}.json")
            .bufferedReader().use(BufferedReader::readText)
        val surahDetailsEn = gson.fromJson(englishContent, SurahDetailsDto::class.java)

        val list = mutableListOf<Ayah>()
        // The verse count comes from surah.json, so both verse lists must hold at least that many
        // entries or IndexOutOfBoundsException is thrown.
        for (i in 1..surah.count) {

            // Numbers are zero-padded to three digits, so surah 2 verse 5 gives
            // /audio/002/005.mp3.
            val link = "/audio/%03d/%03d.mp3".format(surahIndex, i)
            "getSurahWithAyah: $i $surahIndex $link".also {
            }

            list.add(
                Ayah(
                    index = i,
                    surahIndex = surahIndex,
                    content = surahDetails.verse[i - 1],
                    contentEn = surahDetailsEn.verse[i - 1],
                    audioAr = link
                )
            )
        }

        val result = surah.copy(
            verses = list
        )
        // A surah is stored only after both files parsed, so a failed load is retried on the next
        // call.
        cacheSurahMap[surahIndex] = result
        return result
    }

    /**
     * Never throws for a non-English language. A missing translation file path or any exception
     * falls back to English, and failures are reported to Crashlytics. In both branches the
     * translation text goes into content, while contentEn and audioAr are left empty.
     */
    fun getTranslatedSurah(surahIndex: Int, language: QuranTranslationLanguage): Surah {
        try {
            // Used only for its metadata and verse count; its verses are replaced in both
            // branches.
            val surah = getSurahWithAyah(surahIndex)

            if (language == QuranTranslationLanguage.English) {
                val content = app.assets.open("surah_en/en_translation_${surahIndex}.json")
                    .bufferedReader().use(BufferedReader::readText)
                val surahDetails = gson.fromJson(content, SurahDetailsDto::class.java)

                // English verses are numbered 1 to count by position in the file, like
                // getSurahWithAyah.
                val list = (1..surah.count).map { index ->
                    Ayah(
                        index = index,
                        surahIndex = surahIndex,
                        content = surahDetails.verse[index - 1],
                        contentEn = "",
                        audioAr = ""
                    )
                }
                return surah.copy(verses = list)
            } else {
                val filePath = quranTranslationRepository.getTranslationFilePath(language)
                if (filePath == null) {
                    // English never reaches this branch, so the fallback recurses only one level.
                    return getTranslatedSurah(surahIndex, QuranTranslationLanguage.English)
                }
                val content = FileInputStream(File(filePath))
                    .bufferedReader().use(BufferedReader::readText)
                val quranTranslationDto = gson.fromJson(
                    content,
                    QuranTranslationDto::class.java
                )

                // Verse numbers come from the file, so the list length follows the translation
                // rather than surah.count; sorting guards against entries stored out of verse
                // order.
                val list = quranTranslationDto.quran
                    .filter { it.chapter == surahIndex }
                    .map {
                        Ayah(
                            index = it.verse,
                            surahIndex = surahIndex,
                            content = it.text,
                            contentEn = "",
                            audioAr = ""
                        )
                    }

                return surah.copy(
                    verses = list.sortedWith(AyahIndexComparator())
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            return getTranslatedSurah(surahIndex, QuranTranslationLanguage.English)
        }
    }

    /**
     * Gson fills these by property name, so the translation file must have a top-level quran array
     * of chapter, verse and text objects.
     */
    private data class QuranTranslationDto(
        val quran: List<QuranTranslationInnerDto>
    )

    private data class QuranTranslationInnerDto(
        val chapter: Int,
        val verse: Int,
        val text: String
    )

    /**
     * The verse list is positional: element 0 is verse 1, as the i - 1 lookups require.
     */
    private data class SurahDetailsDto(
        val index: Int,
        val name: String,
        val verse: List<String>
    )

    /**
     * count sets how many ayahs getSurahWithAyah and the English translation path build.
     */
    private data class SurahDto(
        val index: Int,
        val title: String,
        val titleAr: String,
        val count: Int,
    )

    /**
     * The end marker's verse is inclusive, as getJuzByIndexWithAyah reads it.
     */
    private data class JuzDto(
        val index: Int,
        val nameAr: String,
        val nameEn: String,
        val start: JuzStartEndMarker,
        val end: JuzStartEndMarker
    ) {
        data class JuzStartEndMarker(
            val index: Int,
            val verse: Int,
            val name: String,
        )
    }
}
