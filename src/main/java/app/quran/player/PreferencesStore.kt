package app.quran.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The reader's arguments, under the keys ReadQuranActions writes: a surah (and ayah) to open in
 * surah mode, or a juz to open in juz mode with the surah and ayah to start at. Zero means "not
 * given".
 */
data class PreferencesStore(
    val surah: Int = 0,
    val surahAyah: Int = 0,
    val juz: Int = 0,
    val juzSurah: Int = 0,
    val juzAyah: Int = 0,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreferencesStore {
            bundle.classLoader = PreferencesStore::class.java.classLoader
            return PreferencesStore(
                bundle.getInt("surah", 0),
                bundle.getInt("surahAyah", 0),
                bundle.getInt("juz", 0),
                bundle.getInt("juzSurah", 0),
                bundle.getInt("juzAyah", 0),
            )
        }

        /** The same arguments as the reader's ViewModel sees them. */
        fun create(savedStateHandle: SavedStateHandle): PreferencesStore = PreferencesStore(
            savedStateHandle.get<Int>("surah") ?: 0,
            savedStateHandle.get<Int>("surahAyah") ?: 0,
            savedStateHandle.get<Int>("juz") ?: 0,
            savedStateHandle.get<Int>("juzSurah") ?: 0,
            savedStateHandle.get<Int>("juzAyah") ?: 0,
        )
    }
}
