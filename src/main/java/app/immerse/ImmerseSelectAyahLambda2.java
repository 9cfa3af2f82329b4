/*
 * Singleton Compose lambda that shows the ayah selection screen for the verses of SurahSample's
 * surah. Its render body is wrapped in trace events that are emitted only while tracing is active.
 */
package app.immerse;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import azkar.SurahSample;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImmerseSelectAyahLambda2 implements Function2 {
    
    public static final ImmerseSelectAyahLambda2 INSTANCE = new ImmerseSelectAyahLambda2();
    
    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls run only while tracing is in progress, and each start pairs with the
            // end call below so events stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-311801854, changed, -1,
                        "com.prinovan.qibla.ui.screen.immerse.ComposableSingletons$ImmerseSelectAyahFragmentKt.lambda-2.<anonymous> (ImmerseSelectAyahFragment.kt:198)");
            }
            // The verse list is fetched from SurahSample again on every run that is not skipped.
            ImmerseSelectAyahKtKt.showSelectAyahScreen(SurahSample.INSTANCE.getSurah().getVerses(), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
    
    @Override
    public Object invoke(Object o, Object o1) {
        // The arguments are cast, so a non-Composer first argument or non-Number second argument
        // throws ClassCastException; the result is always Unit.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
