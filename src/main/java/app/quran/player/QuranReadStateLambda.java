/*
 * Holds the reading screen's state and callbacks so that a Function2 taking a Composer and an
 * Integer flag can render that screen later by passing everything to
 * QuranReadScreenKt.QuranReadScreen. The constructor stores its 25 arguments in public final
 * fields, and invoke forwards those fields in the same order, followed by its two call arguments.
 */
package app.quran.player;

import app.audioplayer.AudioPlayerUIState;

import androidx.compose.runtime.Composer;

import com.prinovan.qibla.domain.model.quran.Juz;
import com.prinovan.qibla.domain.model.quran.Surah;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Has no mutable state: every field is final and set once in the constructor, so rendering with a
 * changed value needs a new instance.
 */
public final class QuranReadStateLambda implements Function2 {
    public final boolean $nightMode;
    public final Surah $currentSurah;
    public final Surah $selectedSurah;
    /**
     * Stored by reference, not copied, so changes made to this list after construction are seen
     * when invoke runs; the same holds for $juzs.
     */
    public final List<Surah> $surahs;
    public final Function1 $onSurahClick;
    public final Juz $currentJuz;
    public final Juz $selectedJuz;
    public final List<Juz> $juzs;
    public final Function1 $onJuzClick;
    /**
     * The five Function0 callbacks share one type, so only their position keeps back, play, pause,
     * stop and settings apart in the constructor and in invoke.
     */
    public final Function0 $onBackClick;
    public final boolean $showBookmarks;
    /**
     * firstVisibleAyah, lastVisibleAyah, pageIndex, pageCount, scrollOffset and fontSize are all
     * int, so swapping two of them still compiles but hands wrong values to the screen.
     */
    public final int $firstVisibleAyah;
    public final int $lastVisibleAyah;
    public final Function2 $onAyahAction;
    public final AudioPlayerUIState $readerState;
    public final Function1 $onPageChange;
    public final Function0 $onPlayClick;
    public final Function0 $onPauseClick;
    public final Function0 $onStopClick;
    public final Function0 $onSettingsClick;
    public final Function1 $onScrollChange;
    public final int $pageIndex;
    public final int $pageCount;
    public final int $scrollOffset;
    public final int $fontSize;

    /**
     * Parameter order must match both the assignments below and the argument order in invoke;
     * nothing is checked for null here, so a null reaches QuranReadScreen unchanged.
     */
    public QuranReadStateLambda(boolean nightMode,
                                Surah currentSurah,
                                Surah selectedSurah,
                                List<Surah> surahs,
                                Function1 onSurahClick,
                                Juz currentJuz,
                                Juz selectedJuz,
                                List<Juz> juzs,
                                Function1 onJuzClick,
                                Function0 onBackClick,
                                boolean showBookmarks,
                                int firstVisibleAyah,
                                int lastVisibleAyah,
                                Function2 onAyahAction,
                                AudioPlayerUIState readerState,
                                Function1 onPageChange,
                                Function0 onPlayClick,
                                Function0 onPauseClick,
                                Function0 onStopClick,
                                Function0 onSettingsClick,
                                Function1 onScrollChange,
                                int pageIndex,
                                int pageCount,
                                int scrollOffset,
                                int fontSize) {
        this.$nightMode = nightMode;
        this.$currentSurah = currentSurah;
        this.$selectedSurah = selectedSurah;
        this.$surahs = surahs;
        this.$onSurahClick = onSurahClick;
        this.$currentJuz = currentJuz;
        this.$selectedJuz = selectedJuz;
        this.$juzs = juzs;
        this.$onJuzClick = onJuzClick;
        this.$onBackClick = onBackClick;
        this.$showBookmarks = showBookmarks;
        this.$firstVisibleAyah = firstVisibleAyah;
        this.$lastVisibleAyah = lastVisibleAyah;
        this.$onAyahAction = onAyahAction;
        this.$readerState = readerState;
        this.$onPageChange = onPageChange;
        this.$onPlayClick = onPlayClick;
        this.$onPauseClick = onPauseClick;
        this.$onStopClick = onStopClick;
        this.$onSettingsClick = onSettingsClick;
        this.$onScrollChange = onScrollChange;
        this.$pageIndex = pageIndex;
        this.$pageCount = pageCount;
        this.$scrollOffset = scrollOffset;
        this.$fontSize = fontSize;
    }

    /**
     * Only composer and flags vary between calls; the captured fields are passed in declaration
     * order and QuranReadScreen's result is returned as is.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        // composer is cast to Composer and flags to Integer, so arguments of any other type raise
        // ClassCastException.
        return QuranReadScreenKt.QuranReadScreen(
            this.$nightMode,
            this.$currentSurah,
            this.$selectedSurah,
            this.$surahs,
            this.$onSurahClick,
            this.$currentJuz,
            this.$selectedJuz,
            this.$juzs,
            this.$onJuzClick,
            this.$onBackClick,
            this.$showBookmarks,
            this.$firstVisibleAyah,
            this.$lastVisibleAyah,
            this.$onAyahAction,
            this.$readerState,
            this.$onPageChange,
            this.$onPlayClick,
            this.$onPauseClick,
            this.$onStopClick,
            this.$onSettingsClick,
            this.$onScrollChange,
            this.$pageIndex,
            this.$pageCount,
            this.$scrollOffset,
            this.$fontSize,
            (Composer) composer,
            (Integer) flags);
    }
}
