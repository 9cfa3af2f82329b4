/*
 * Singleton Compose lambda that renders AzkarScaffold with the ayah selection lambda as its
 * content, so the ayah screen appears inside the scaffold, with trace events around the call.
 */
package app.immerse;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class ImmerseSelectAyahLambda4 implements Function2 {
    
    public static final ImmerseSelectAyahLambda4 INSTANCE = new ImmerseSelectAyahLambda4();
    
    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls run only while tracing is active, and each start pairs with the end
            // call below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-140678412, changed, -1,
                        "com.prinovan.qibla.ui.screen.immerse.ComposableSingletons$ImmerseSelectAyahFragmentKt.lambda-4.<anonymous> (ImmerseSelectAyahFragment.kt:208)");
            }
            // The content is read through ImmerseSelectAyahComposables.INSTANCE.getLambda3 each
            // time this runs. Because lambda3 is a non-final static field, the scaffold shows
            // whatever that field holds at that moment.
            AzkarScaffoldKt.AzkarScaffold(null, null, 0L, ImmerseSelectAyahComposables.INSTANCE.getLambda3(), composer, 3072, 7);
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
