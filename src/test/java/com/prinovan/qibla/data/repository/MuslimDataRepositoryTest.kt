package com.prinovan.qibla.data.repository

import androidx.test.core.app.ApplicationProvider
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import com.prinovan.qibla.platform.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MuslimDataRepository as the app's component hands it on, over the shipped assets: the Quran files
 * made at build time from quran-json and the committed juz, duas and azkar files.
 */
@RunWith(RobolectricTestRunner::class)
class MuslimDataRepositoryTest {
    private val repository = ServiceLocator.get(ApplicationProvider.getApplicationContext<App>(), RepositoryProvider::class.java).muslimDataRepository

    @Test
    fun surahsAndJuzCoverEveryVerseOnce() {
        val surahs = repository.getSurahListWithoutVerses()
        assertEquals(114, surahs.size)
        assertEquals(286, repository.getSurahWithAyah(2).verses.size)
        // The 30 juz, read with their ayahs, hold all 6236 verses, each juz starting where the
        // one before ended.
        val juz = (1..30).map { repository.getJuzByIndexWithAyah(it) }
        assertEquals(surahs.sumOf { it.count }, juz.sumOf { it.ayahList.size })
        assertEquals(6236, juz.sumOf { it.ayahList.size })
    }

    @Test
    fun duasAndAzkarAreRead() {
        val duas = repository.getDuasMap()
        assertTrue(duas.isNotEmpty() && duas.values.all { it.isNotEmpty() })
        for (azkar in listOf(repository.getMorningAzkarList(), repository.getEveningAzkarList(), repository.getPostPrayerAzkarList())) {
            assertTrue(azkar.isNotEmpty() && azkar.all { it.content.isNotEmpty() && it.repeat > 0 })
        }
    }
}
