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
import kotlin.collections.K_2;
import kotlin.jvm.functions.Function2;
import kotlin.random.c_2;

import pairs.AdUnitPairFactory;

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
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1289051486, changed, -1, "com.prinovan.qibla.ui.screen.settings.quran.ComposableSingletons$QuranTranslationSettingsFragmentKt.lambda-2.<anonymous> (QuranTranslationSettingsFragment.kt:238)");
            }
            // The map is rebuilt on every render that is not handed to composer.skipToGroupEnd().
            Iterable translationLanguages = QuranTranslationLanguage.getEntries();

            int mapCapacity = kotlin.ranges.e_2.d(K_2.e(CollectionsKt.x(translationLanguages, 10)), 16);
            // LinkedHashMap keeps the languages in getEntries() order.
            Map amount = new LinkedHashMap(mapCapacity);

            // each language gets a randomly picked status
            for (QuranTranslationLanguage language : (Iterable<QuranTranslationLanguage>) translationLanguages) {
                Pair plus = AdUnitPairFactory.pairOf(language, CollectionsKt.K0(QuranTranslationStatus.getEntries(), c_2.a));
                // put overwrites on a duplicate language, so each language holds exactly one
                // status.
                amount.put(plus.c(), plus.d());
            }
            // The built map is the only non-constant argument. The other values are fixed.
            TranslationSettingsUiState uiState = new TranslationSettingsUiState(false, false, 0, amount, null, 23, null);
            QuranTranslationSettingsKt.TranslationSettingsScreen(uiState, null, null, composer, 0, 6);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
