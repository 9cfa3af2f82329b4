/*
 * Composable that draws CompassSettingsScreen with false and null leading arguments.
 * CompassSettingsComposables keeps it as thirdContent, and CompassFourthContent places that lambda
 * inside AzkarScaffold. The boxed invoke delegates to the primitive invoke.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CompassThirdContent implements Function2<Composer, Integer, Unit> {
    public static final CompassThirdContent INSTANCE = new CompassThirdContent();

    CompassThirdContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Only i & 3 == 2, e.g. i = 10 since 10 & 3 = 2, with a skipping composer ends here.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-316296684, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$CompassSettingsFragmentKt.lambda-3.<anonymous> (CompassSettingsFragment.kt:161)");
        }
        CompassSettingsKtKt.CompassSettingsScreen(false, null, false, null, false, null, null, composer, 0, 127);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * A null num throws NullPointerException on unboxing; otherwise the call returns
     * Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
