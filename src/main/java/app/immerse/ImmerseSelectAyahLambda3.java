/*
 * Singleton Compose lambda with the same body as ImmerseSelectAyahLambda2, showing SurahSample's
 * verses. ImmerseSelectAyahLambda4 reaches it through getLambda3 and passes it to the scaffold as
 * content.
 */
package app.immerse;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import azkar.SurahSample;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImmerseSelectAyahLambda3 implements Function2 {
    
    public static final ImmerseSelectAyahLambda3 INSTANCE = new ImmerseSelectAyahLambda3();
    
    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key equals the one ImmerseSelectAyahComposables registers for lambda3, which
                // ties this body to that field.
                ComposerKt.traceEventStart(-1190411631, changed, -1,
                        "com.prinovan.qibla.ui.screen.immerse.ComposableSingletons$ImmerseSelectAyahFragmentKt.lambda-3.<anonymous> (ImmerseSelectAyahFragment.kt:209)");
            }
            // Null is passed as the second screen argument, the same as in
            // ImmerseSelectAyahLambda2.
            ImmerseSelectAyahKtKt.showSelectAyahScreen(SurahSample.INSTANCE.getSurah().getVerses(), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
    
    @Override
    public Object invoke(Object o, Object o1) {
        // The arguments are cast, so wrong argument types throw ClassCastException; the result is
        // always Unit.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
