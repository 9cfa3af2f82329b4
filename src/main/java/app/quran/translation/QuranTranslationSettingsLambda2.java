/*
 * Composable body that renders the translation settings screen from a generated UI state, not
 * stored data. Every translation language is paired with a randomly picked status, kept in entry
 * order, and wrapped in a TranslationSettingsUiState whose other fields are fixed. When the low
 * two bits of changed are 2 and the composer is skipping, it only skips to the group end.
 * Otherwise, rendering is bracketed by trace start and end while tracing is active.
 */
package app.quran.translation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage;
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.TuplesKt;


final class QuranTranslationSettingsLambda2 implements
        Function2 {
    public static final
    QuranTranslationSettingsLambda2 instance = new QuranTranslationSettingsLambda2();

    @Override
    public Object invoke(Object o, Object o2) {
        render((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart here is matched by traceEventEnd after the screen call, both under
            // the same isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1289051486, changed, -1, "com.prinovan.qibla.ui.screen.settings.quran.ComposableSingletons$QuranTranslationSettingsFragmentKt.lambda-2.<anonymous> (QuranTranslationSettingsFragment.kt:238)");
            }
            // The map is rebuilt on every render that is not handed to composer.skipToGroupEnd().
            Iterable translationLanguages = QuranTranslationLanguage.getEntries();

            // An entry source that is not a Collection counts as 10. Whatever capacity mapCapacity
            // computes is raised to at least 16, so a computed 14 becomes 16.
            int mapCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(translationLanguages, 10)), 16);
            // LinkedHashMap keeps the languages in the iteration order of getEntries.
            Map amount = new LinkedHashMap(mapCapacity);

            // each language gets a randomly picked status
            for (QuranTranslationLanguage language : (Iterable<QuranTranslationLanguage>) translationLanguages) {
                // Random.Default lets the status differ between renders. An empty status list
                // would make random throw NoSuchElementException.
                Pair plus = TuplesKt.to(language, CollectionsKt.random(QuranTranslationStatus.getEntries(), Random.Default));
                amount.put(plus.getFirst(), plus.getSecond());
            }
            TranslationSettingsUiState uiState = new TranslationSettingsUiState(false, false, 0, amount, null);
            QuranTranslationSettingsKt.TranslationSettingsScreen(uiState, null, null, composer, 0, 6);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
