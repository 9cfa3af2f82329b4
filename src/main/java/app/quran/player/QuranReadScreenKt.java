package app.quran.player;

import app.audioplayer.AudioPlayerUIState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.prinovan.qibla.domain.model.quran.Juz;
import com.prinovan.qibla.domain.model.quran.Surah;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import quran.read.QuranReadContentKt;

/**
 * The Quran reader under the name that its restart lambda (QuranReadStateLambda) calls. It hands
 * the reader's 21 arguments on to the reader composable, quran.read.QuranReadContent, in that
 * composable's compiled form. The four ints after them are the composable's change flags (three,
 * and a defaults mask that the reader, having no defaults, does not take); a restart passes the
 * first with its "changed" bit set, as Compose's own restart lambdas do. The recomposer's flags,
 * the last argument, are not used.
 */
public final class QuranReadScreenKt {
    private QuranReadScreenKt() {}

    public static Unit QuranReadScreen(boolean hasLastSurah, Surah selectedSurah, Surah selectedSurahVerses,
                                       List<Surah> surahList, Function1 onSelectSurah, Juz juzSurahVerses,
                                       Juz juzList, List<Juz> allJuzList, Function1 onSelectJuz,
                                       Function0 onBackPressed, boolean juzInfoData, int initialSurahId,
                                       int initialAyahId, Function2 saveBookmark, AudioPlayerUIState playerUiState,
                                       Function1 onAyahClick, Function0 onPlayClick, Function0 onPreviousClick,
                                       Function0 onNextClick, Function0 onStopPlayback, Function1 onVolumeChange,
                                       int changed, int changed1, int changed2, int defaults,
                                       Composer composer, int flags) {
        QuranReadContentKt.QuranReadContent(hasLastSurah, selectedSurah, selectedSurahVerses, surahList,
                onSelectSurah, juzSurahVerses, juzList, allJuzList, onSelectJuz, onBackPressed, juzInfoData,
                initialSurahId, initialAyahId, saveBookmark, playerUiState, onAyahClick, onPlayClick,
                onPreviousClick, onNextClick, onStopPlayback, onVolumeChange, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1),
                RecomposeScopeImplKt.updateChangedFlags(changed2));
        return Unit.INSTANCE;
    }
}
