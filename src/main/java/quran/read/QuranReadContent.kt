package quran.read

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.audioplayer.AudioPlayerUIState
import app.theme.LocalAppTheme
import app.ui.modifier.rippleClickable
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Juz
import com.prinovan.qibla.domain.model.quran.Surah
import quran.read.component.AyahItemView
import quran.read.component.QuranReadTopBar
import ui.base.BaseScreen

/**
 * The reader: the selected surah (surah mode) or juz (juz mode) ayah by ayah, each with its
 * translation when translations are on, a top bar to switch surah or juz, and a player bar once an
 * ayah plays. It opens at initialSurahId:initialAyahId and saves the first visible ayah as the
 * last-read place.
 *
 * selectedSurahVerses is the selected surah in the chosen translation, juzList the selected juz in
 * it; juzInfoData says whether translations show.
 */
@Composable
fun QuranReadContent(
    hasLastSurah: Boolean,
    selectedSurah: Surah?,
    selectedSurahVerses: Surah?,
    surahList: List<Surah>,
    onSelectSurah: (Surah) -> Unit,
    juzSurahVerses: Juz?,
    juzList: Juz?,
    allJuzList: List<Juz>,
    onSelectJuz: (Juz) -> Unit,
    onBackPressed: () -> Unit,
    juzInfoData: Boolean,
    initialSurahId: Int,
    initialAyahId: Int,
    saveBookmark: (Int, Int) -> Unit,
    playerUiState: AudioPlayerUIState,
    onAyahClick: (Ayah) -> Unit,
    onPlayClick: () -> Unit,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    onStopPlayback: () -> Unit,
    onVolumeChange: (Float) -> Unit,
) {
    val isSurahMode = selectedSurah != null
    val verses = if (isSurahMode) selectedSurah?.verses.orEmpty() else juzSurahVerses?.ayahList.orEmpty()
    val translations = if (isSurahMode) selectedSurahVerses?.verses.orEmpty() else juzList?.ayahList.orEmpty()
    // A switched surah or juz starts a new list state, at its first ayah.
    val listState = rememberSaveable(verses, saver = LazyListState.Saver) { LazyListState() }

    // Opens at the requested ayah once the verses are there (the first one when none was given).
    LaunchedEffect(verses) {
        val start = verses.indexOfFirst { it.surahIndex == initialSurahId && it.index == initialAyahId }
        if (start > 0 && (hasLastSurah || initialAyahId != 0)) listState.scrollToItem(start)
    }

    // The first visible ayah is the last-read place.
    LaunchedEffect(verses, listState.firstVisibleItemIndex) {
        verses.getOrNull(listState.firstVisibleItemIndex)?.let { saveBookmark(it.surahIndex, it.index) }
    }

    BaseScreen(
        topBar = {
            QuranReadTopBar(
                isSurahMode = isSurahMode,
                surah = selectedSurah,
                surahList = surahList,
                onSurahSelected = onSelectSurah,
                juz = juzSurahVerses,
                juzList = allJuzList,
                onJuzSelected = onSelectJuz,
                onBackClick = onBackPressed,
            )
        },
        bottomBar = {
            if (playerUiState.currentPlayingAyah != null) {
                QuranPlayerBar(playerUiState, onPlayClick, onPreviousClick, onNextClick, onStopPlayback, onVolumeChange)
            }
        },
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth().testTag("quranReadList"),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(verses, key = { "${it.surahIndex}:${it.index}" }) { ayah ->
                AyahItemView(
                    ayah = ayah,
                    translation = translations.firstOrNull { it.surahIndex == ayah.surahIndex && it.index == ayah.index },
                    isSelected = playerUiState.currentPlayingAyah == ayah,
                    onClick = { onAyahClick(ayah) },
                    showTranslation = juzInfoData,
                )
            }
        }
    }
}

/** Previous, play or pause, next and stop, over a seek bar of the playing ayah. */
@Composable
private fun QuranPlayerBar(
    state: AudioPlayerUIState,
    onPlayClick: () -> Unit,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    onStopPlayback: () -> Unit,
    onSeek: (Float) -> Unit,
) {
    val tint = LocalAppTheme.current.textColorTitle
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.surfaceVariant)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Slider(
            value = if (state.totalTimeMillis > 0) state.elapsedTimeMillis.toFloat() / state.totalTimeMillis else 0f,
            onValueChange = onSeek,
            modifier = Modifier.fillMaxWidth().testTag("quranPlayerSeek"),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(R.drawable.previous_icon), stringResource(R.string.previous), Modifier.size(28.dp).rippleClickable(onClick = onPreviousClick), tint = tint)
            Icon(
                painterResource(if (state.isPlaying) Drawables.pause else Drawables.play),
                stringResource(if (state.isPlaying) R.string.pause else R.string.play),
                Modifier.size(36.dp).rippleClickable(onClick = onPlayClick),
                tint = tint,
            )
            Icon(painterResource(R.drawable.next_verse_icon), stringResource(R.string.next), Modifier.size(28.dp).rippleClickable(onClick = onNextClick), tint = tint)
            Icon(painterResource(R.drawable.ic_stop), stringResource(R.string.stop), Modifier.size(28.dp).rippleClickable(onClick = onStopPlayback), tint = tint)
        }
    }
}
