/*
 * Singleton Compose lambda with the same body as ImmerseSelectSurahLambda2.
 * ImmerseSelectSurahLambda4 reaches it through getLambda3 and uses it as the scaffold's content.
 */
package app.immerse;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImmerseSelectSurahLambda3 implements Function2 {
    
    public static final ImmerseSelectSurahLambda3 INSTANCE = new ImmerseSelectSurahLambda3();
    
    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key equals the one ImmerseSelectSurahComposables registers for lambda3,
                // which ties this body to that field.
                ComposerKt.traceEventStart(-1387369657, changed, -1,
                        "com.prinovan.qibla.ui.screen.immerse.ComposableSingletons$ImmerseSelectSurahFragmentKt.lambda-3.<anonymous> (ImmerseSelectSurahFragment.kt:219)");
            }
            // Both object arguments are null, the same as in ImmerseSelectSurahLambda2.
            ImmerseSelectSurahScreenKtKt.ImmerseSelectSurahScreen(null, null, composer, 0, 3);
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
