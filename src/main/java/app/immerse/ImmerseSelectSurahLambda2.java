/*
 * Singleton Compose lambda that shows ImmerseSelectSurahScreen with null passed for both of its
 * leading arguments. Trace events surround the call only while tracing is active.
 */
package app.immerse;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImmerseSelectSurahLambda2 implements Function2 {
    
    public static final ImmerseSelectSurahLambda2 INSTANCE = new ImmerseSelectSurahLambda2();
    
    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only when it is in progress, and each start pairs with the end call
            // below so events stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(79729654, changed, -1,
                        "com.prinovan.qibla.ui.screen.immerse.ComposableSingletons$ImmerseSelectSurahFragmentKt.lambda-2.<anonymous> (ImmerseSelectSurahFragment.kt:210)");
            }
            // The screen receives no data from this lambda; both object arguments are null.
            ImmerseSelectSurahScreenKtKt.ImmerseSelectSurahScreen(null, null, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
    
    @Override
    public Object invoke(Object o, Object o1) {
        // The arguments are cast, so a non-Composer or non-Number argument throws
        // ClassCastException; the result is always Unit.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
