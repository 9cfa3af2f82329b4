package com.prinovan.qibla.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinovan.qibla.domain.model.quran.Azkar
import com.prinovan.qibla.domain.model.quran.Duas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The assets MuslimDataRepository reads, as the app sees them: the Quran files made at build time
 * from quran-json and the committed juz, duas and azkar files, in one asset folder.
 */
@RunWith(RobolectricTestRunner::class)
class MuslimDataAssetsTest {
    private val gson = Gson()
    private fun <T> read(name: String, type: Class<T>): T =
        ApplicationProvider.getApplicationContext<Context>().assets.open(name)
            .bufferedReader().use { gson.fromJson(it, type) }

    @Test
    fun quranFilesAndJuzBoundariesCoverEveryVerse() {
        val counts = read("surah.json", JsonArray::class.java).map { it.asJsonObject["count"].asInt }
        assertEquals(114, counts.size)
        for (n in listOf(1, 2, 114)) {
            val arabic = read("surah/surah_$n.json", JsonObject::class.java)["verse"].asJsonArray
            val english = read("surah_en/en_translation_$n.json", JsonObject::class.java)["verse"].asJsonArray
            assertEquals(counts[n - 1], arabic.size())
            assertEquals(counts[n - 1], english.size())
        }
        // Each juz starts right after the one before ends, from 1:1 to the last verse of 114.
        val juz = read("juz.json", JsonArray::class.java).map { it.asJsonObject }
        assertEquals(30, juz.size)
        var next = 1 to 1
        for (j in juz) {
            val start = j["start"].asJsonObject
            val end = j["end"].asJsonObject
            assertEquals(next, start["index"].asInt to start["verse"].asInt)
            val (surah, verse) = end["index"].asInt to end["verse"].asInt
            next = if (verse == counts[surah - 1]) surah + 1 to 1 else surah to verse + 1
        }
        assertEquals(115 to 1, next)
    }

    @Test
    fun duasAndAzkarHaveTheModelsFields() {
        val duas = read("duas.json", Array<Duas>::class.java)
        assertTrue(duas.size >= 11 && duas.all { it.category.isNotEmpty() && it.dua.isNotEmpty() })
        for (name in listOf("azkar_morning.json", "azkar_evening.json", "azkar_post_prayer.json")) {
            val azkar = read(name, Array<Azkar>::class.java)
            assertTrue(azkar.isNotEmpty() && azkar.all { it.content.isNotEmpty() && it.repeat > 0 })
        }
    }
}
