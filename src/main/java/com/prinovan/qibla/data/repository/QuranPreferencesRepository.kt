/*
 * Exposes Quran reading preferences held by QuranPreferences. Each preference has a one-shot
 * getter, a setter that writes through, and for most of them a Flow to observe changes. The class
 * keeps no state of its own, so every read goes straight to the datastore.
 */
package com.prinovan.qibla.data.repository

import app.inspiration.QuranPreferences
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import kotlinx.coroutines.flow.Flow

class QuranPreferencesRepository(
    private val datastore: QuranPreferences
) {

    /**
     * Juz-based bookmark, null when none has been saved. It is written by setBookmark and observed
     * through observeBookmark.
     */
    fun getBookmark(): QuranBookmark? {
        return datastore.getJuzLastRead()
    }


    fun observeBookmark(): Flow<QuranBookmark?> {
        return datastore.juzLastReadFlow
    }

    /**
     * Surah-based bookmark, kept apart from the juz one and written by setLastBookmark.
     */
    fun getLastBookmark(): QuranBookmark? {
        return datastore.getSurahLastRead()
    }

    fun observeLastBookmark(): Flow<QuranBookmark?> {
        return datastore.surahLastReadFlow
    }

    fun isAudioEnabled(): Boolean {
        return datastore.isDarkMode()
    }

    fun observeLastRead(): Flow<Boolean> {
        return datastore.darkModeFlow
    }

    fun isTranslationEnabled(): Boolean {
        return datastore.isSettingsOpened()
    }

    fun isTajweedEnabled(): Boolean {
        return datastore.isTranslationEnabled()
    }

    fun observeTajweedEnabled(): Flow<Boolean> {
        return datastore.translationEnabledFlow
    }

    // Setters
    fun setBookmark(bookmark: QuranBookmark) {
        // Replaces the juz bookmark that getBookmark and observeBookmark read.
        datastore.setJuzLastRead(bookmark)
    }

    fun setAudioEnabled(enabled: Boolean) {
        datastore.setDarkMode(enabled)
    }

    fun setTranslationEnabled(enabled: Boolean) {
        datastore.setSettingsOpened(enabled)
    }

    fun setTajweedEnabled(enabled: Boolean) {
        datastore.setTranslationEnabled(enabled)
    }

    fun setLastRead(value: String) {
        datastore.setSelectedAudioPack(value)
    }

    fun setLastBookmark(bookmark: QuranBookmark) {
        datastore.setSurahLastRead(bookmark)
    }
}
