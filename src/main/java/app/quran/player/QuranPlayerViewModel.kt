/*
 * Drives a Quran reading and listening screen: it loads the surah list plus either one surah or
 * one juz with its ayahs, keeps translated copies in step with the chosen translation language,
 * and plays ayahs one at a time through a single MediaPlayer. Data comes from the repositories
 * inside viewModelScope coroutines and is exposed as read-only StateFlows. Playback goes from
 * playAyah to loadAyahAudio, and the completion listener calls onPlaybackCompleted, which may call
 * playNext and so continue the chain. preferences.surah decides on every call whether next and
 * previous step through the surah's verses or the juz's ayahList, and startProgressTicker must be
 * running for the elapsed time to advance.
 */
package app.quran.player

import android.media.MediaPlayer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioAssetManager
import app.audioplayer.AudioPlayerUIState
import ui.base.BaseViewModel
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.data.repository.QuranPreferencesRepository
import com.prinovan.qibla.data.repository.QuranTranslationRepository
import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Juz
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import com.prinovan.qibla.domain.model.quran.Surah
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.playback.RepeatMode

/**
 * Holds the selected surah or juz, their translated forms, and one MediaPlayer for ayah audio. A
 * nonzero preferences.surah selects surah mode; otherwise juz mode is used.
 */
class QuranPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    private val app: App,
    private val muslimDataRepository: MuslimDataRepository,
    private val quranTranslationRepository: QuranTranslationRepository,
    private val quranRepository: QuranPreferencesRepository,
) : BaseViewModel() {
    /**
     * The progress ticker coroutine; startProgressTicker and stopTicker keep at most one running.
     */
    private var playbackJob: Job? = null
    /**
     * The only player instance; each new ayah stops and releases it before a new one is created,
     * and stopPlayback sets it to null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * preferences.surah and preferences.juz are read at startup and again by playNext,
     * playPrevious and saveBookmark to tell surah mode from juz mode.
     */
    private val preferences = PreferencesStore.create(savedStateHandle)
    private val selectedSurahState = MutableStateFlow<Surah?>(null)
    val selectedSurah = selectedSurahState.asStateFlow()
    private val surahListState = MutableStateFlow<List<Surah>>(emptyList())
    val surahList = surahListState.asStateFlow()
    private val selectedJuzState = MutableStateFlow<Juz?>(null)
    val selectedJuz = selectedJuzState.asStateFlow()
    private val juzListState = MutableStateFlow<List<Juz>>(emptyList())
    val juzList = juzListState.asStateFlow()
    private val surahWithAyahState = MutableStateFlow<Surah?>(null)
    val surahWithAyah = surahWithAyahState.asStateFlow()
    private val juzWithAyahState = MutableStateFlow<Juz?>(null)
    val juzWithAyah = juzWithAyahState.asStateFlow()
    private val playerState = MutableStateFlow<AudioPlayerUIState>(AudioPlayerUIState())
    val playerStateFlow = playerState.asStateFlow()
    /**
     * Starts from isAudioEnabled() and is then overwritten by every value from observeLastRead()
     * in init.
     */
    private val translatedSurahState = MutableStateFlow(quranRepository.isAudioEnabled())
    private val translatedSurah = translatedSurahState.asStateFlow()
    /**
     * Starts from isTajweedEnabled() and then follows observeTajweedEnabled().
     */
    private val juzInfoState = MutableStateFlow(quranRepository.isTajweedEnabled())
    val juzInfo = juzInfoState.asStateFlow()

    init {
        // Zero means no surah is selected; any other value is passed as the surah index to the
        // repository.
        val quranScreenType = preferences.surah
        val lastSelectedJuz = preferences.juz
        viewModelScope.launch(Dispatchers.Main) {
            surahListState.value = muslimDataRepository.getSurahListWithoutVerses()
            // If both values are zero, only the surah list is loaded and nothing is selected.
            if (quranScreenType != 0) {
                selectedSurahState.value = muslimDataRepository.getSurahWithAyah(quranScreenType)
                val translationLanguage = quranTranslationRepository.getSelectedLanguage()
                if (translationLanguage != null)
                    surahWithAyahState.value =
                        muslimDataRepository.getTranslatedSurah(quranScreenType, translationLanguage)
            } else if (lastSelectedJuz != 0) {
                // The juz list is fetched only in juz mode, so it stays empty in surah mode.
                juzListState.value = muslimDataRepository.getJuzList()
                selectedJuzState.value = muslimDataRepository.getJuzByIndexWithAyah(lastSelectedJuz)
                val translationLanguage = quranTranslationRepository.getSelectedLanguage()
                if (translationLanguage != null)
                    juzWithAyahState.value =
                        muslimDataRepository.getJuzByIndexWithAyah(lastSelectedJuz, translationLanguage)
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            // collectLatest cancels a translation fetch that is still running when a newer
            // language arrives, so only the last language is written.
            quranTranslationRepository.observeSelectedLanguage().collectLatest { language ->
                if (language == null) {
                    surahWithAyahState.value = null
                    juzWithAyahState.value = null
                    return@collectLatest
                }
                // Uses whatever surah or juz is selected when the language is emitted; if the init
                // loader has not finished yet, nothing is fetched here and the loader fetches the
                // translation itself.
                selectedSurahState.value?.let { surah ->
                    surahWithAyahState.value = muslimDataRepository.getTranslatedSurah(surah.index, language)
                }
                selectedJuzState.value?.let { juz ->
                    juzWithAyahState.value =
                        muslimDataRepository.getJuzByIndexWithAyah(juz.index, language)
                }
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            quranRepository.observeLastRead().collectLatest {
                translatedSurahState.value = it
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            quranRepository.observeTajweedEnabled().collectLatest {
                juzInfoState.value = it
            }
        }
    }

    /**
     * Reports 0 when there is no player or when reading the duration throws, so totalTimeMillis is
     * never left unset.
     */
    private fun playerDuration(): Int {
        return try {
            mediaPlayer?.duration ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Rewinds and marks playback stopped first, then acts on the repeat mode; currentPlayingAyah
     * is left as it was, so playNext can still find its place.
     */
    private fun onPlaybackCompleted() {
        try {
            mediaPlayer?.seekTo(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playerState.update { it.copy(isPlaying = false, elapsedTimeMillis = 0) }

        when (playerState.value.onCompleteMode) {
            RepeatMode.Next -> playNext()
            // Restarts the same player, which was just rewound to 0, so the ayah loops without
            // being reloaded.
            RepeatMode.Repeat -> {
                playerState.update { it.copy(isPlaying = true, elapsedTimeMillis = 0) }
                try {
                    mediaPlayer?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            RepeatMode.None -> {}
        }
    }

    /**
     * Releases the old player before the new one is built; each failing step is caught on its own
     * so one failure does not skip the later cleanup.
     */
    private fun loadAyahAudio(ayah: Ayah) {
        try {
            try {
                mediaPlayer?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                mediaPlayer?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // With no URI for the ayah, the method returns right after the old player has been
            // stopped and released.
            val audioUrl = AudioAssetManager.getSelectedAyahUri(ayah) ?: return
            try {
                mediaPlayer = MediaPlayer.create(app, audioUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Completion is what advances or repeats playback, so each new player needs this
            // listener.
            mediaPlayer?.setOnCompletionListener {
                onPlaybackCompleted()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only pauses; the player and the current ayah stay loaded, so playAyah with the same ayah
     * resumes from the paused position.
     */
    fun pause() {
        try {
            mediaPlayer?.pause()
            playerState.update {
                it.copy(isPlaying = false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playNext() {
        val currentAyah = playerState.value.currentPlayingAyah ?: return
        val quranScreenType = preferences.surah
        val nextAyah = if (quranScreenType != 0) {
            selectedSurah.value?.let { surah ->
                val isLastVerse =
                    surah.verses ?: return@let null
                // indexOf returns -1 when the current ayah is not in this list, so the next index
                // becomes 0 and playback starts at the first verse; after the last verse getOrNull
                // gives null and nothing plays.
                val nextSurahIndex = isLastVerse.indexOf(currentAyah) + 1
                isLastVerse.getOrNull(nextSurahIndex)
            }
        } else {
            // Juz mode uses the juz's ayahList, where ayahs may come from more than one surah.
            selectedJuz.value?.let { juz ->
                val ayahList = juz.ayahList ?: return@let null
                val nextJuzIndex =
                    ayahList.indexOf(currentAyah) + 1
                ayahList.getOrNull(nextJuzIndex)
            }
        }
        if (nextAyah != null)
            playAyah(nextAyah)
    }

    fun playPrevious() {
        val currentAyah = playerState.value.currentPlayingAyah ?: return
        val quranScreenType = preferences.surah
        val previousAyah = if (quranScreenType != 0) {
            selectedSurah.value?.let { selectedSurah ->
                val verse = selectedSurah.verses ?: return@let null
                // For the first verse the index is -1 and for an ayah not in the list it is -2;
                // getOrNull returns null in both cases and playback stays as it is.
                val previousSurahVersesIndex = verse.indexOf(currentAyah) - 1
                verse.getOrNull(previousSurahVersesIndex)
            }
        } else {
            selectedJuz.value?.let { juz ->
                val ayahList = juz.ayahList ?: return@let null
                val previousJuzIndex = ayahList.indexOf(currentAyah) - 1
                ayahList.getOrNull(previousJuzIndex)
            }
        }
        if (previousAyah != null)
            playAyah(previousAyah)
    }

    // Publishes the playback position every 500 ms while the player is running.
    fun startProgressTicker() {
        // Cancelling first keeps a repeated call from starting a second loop that would also write
        // the position.
        playbackJob?.cancel()
        playbackJob = viewModelScope.launch {
            while (true) {
                delay(500)
                try {
                    // Positions are published only while playing, so a paused player keeps the
                    // last published elapsed time.
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        playerState.update { it.copy(elapsedTimeMillis = mediaPlayer?.currentPosition ?: 0) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Leaves the ticker running; stopTicker has to be called to end it.
     */
    fun stopPlayback() {
        // Replacing the whole state also resets the repeat mode and clears the current ayah to the
        // AudioPlayerUIState defaults.
        playerState.value = AudioPlayerUIState()
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Setting null makes later player calls no-ops until playAyah creates a new player.
        mediaPlayer = null
    }

    fun saveBookmark(quranIndex: Int, ayahIndex: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // Juz mode (surahIndex 0, nonzero juzIndex) goes to setBookmark; otherwise setLastBookmark is used.
            val selectedQuranScreenType = preferences.surah == 0 && preferences.juz != 0
            val bookmark = QuranBookmark(
                followJuz = selectedQuranScreenType,
                surahIndex = quranIndex,
                surahAyahIndex = ayahIndex,
                juzIndex = selectedJuz.value?.index ?: 0,
                juzSurahIndex = quranIndex,
                juzAyahIndex = ayahIndex
            )
            if (selectedQuranScreenType) {
                quranRepository.setBookmark(bookmark)
            } else {
                quranRepository.setLastBookmark(bookmark)
            }
        }
    }

    /**
     * Expects a fraction of totalTimeMillis; for example a total of 60000 ms and a fraction of
     * 0.25 seek to 15000 ms.
     */
    fun seekToFraction(fraction: Float) {
        val total = playerState.value.totalTimeMillis.toFloat()
        val pos = (total * fraction).toInt()
        try {
            mediaPlayer?.seekTo(pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playerState.update { it.copy(elapsedTimeMillis = pos) }
    }

    fun playAyah(ayah: Ayah) {
        // Calling this again with the ayah that is already loaded resumes the existing player, for
        // example after pause, without reloading the audio.
        if (playerState.value.currentPlayingAyah == ayah) {
            try {
                mediaPlayer?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playerState.update { it.copy(isPlaying = true) }
            return
        }
        // Requires surahList to already contain the ayah's surah; first throws if no entry
        // matches.
        val surah = surahList.value.first { it.index == ayah.surahIndex }
        // The duration read in the next update comes from the player created here, so this call
        // must come before playerDuration().
        loadAyahAudio(ayah)
        playerState.update {
            it.copy(
                currentPlayingSurah = surah,
                currentPlayingAyah = ayah,
                elapsedTimeMillis = 0,
                totalTimeMillis = playerDuration(),
            )
        }
        try {
            mediaPlayer?.start()
            playerState.update { it.copy(isPlaying = true) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cycles None to Repeat to Next and back to None; onPlaybackCompleted reads the new mode on
     * the next completion.
     */
    fun toggleRepeatMode() {
        val next = when (playerState.value.onCompleteMode) {
            RepeatMode.Repeat -> RepeatMode.Next
            RepeatMode.None -> RepeatMode.Repeat
            RepeatMode.Next -> RepeatMode.None
        }
        playerState.update { it.copy(onCompleteMode = next) }
    }

    /**
     * Leaves the elapsed time at its last published value.
     */
    fun stopTicker() {
        playbackJob?.cancel()
        playbackJob = null
    }

    /**
     * Releases the MediaPlayer when the ViewModel is destroyed; the ticker is cancelled with
     * viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        stopPlayback()
    }

    /**
     * Loads the chosen juz and, if a language is selected, its translation; preferences are not
     * changed here.
     */
    fun loadJuz(juz: Juz) {
        viewModelScope.launch(Dispatchers.Main) {
            selectedJuzState.value =
                muslimDataRepository.getJuzByIndexWithAyah(juz.index)
            quranTranslationRepository.getSelectedLanguage()?.let {
                juzWithAyahState.value = muslimDataRepository.getJuzByIndexWithAyah(juz.index, it)
            }
        }
        // Playback of the previous selection is stopped and the player state is reset while the
        // new juz is being fetched.
        stopPlayback()
    }

    /**
     * Same as loadJuz but for a surah, with the translated surah fetched by surah index.
     */
    fun loadSurah(surah: Surah) {
        viewModelScope.launch(Dispatchers.Main) {
            selectedSurahState.value = muslimDataRepository.getSurahWithAyah(surah.index)
            quranTranslationRepository.getSelectedLanguage()?.let {
                surahWithAyahState.value =
                    muslimDataRepository.getTranslatedSurah(surah.index, it)
            }
        }
        stopPlayback()
    }
}
