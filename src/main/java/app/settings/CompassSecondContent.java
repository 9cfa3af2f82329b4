/*
 * Composable that draws CompassSettingsScreen with false and null for each of its seven leading
 * arguments, and is registered as secondContent in CompassSettingsComposables. Apart from its key
 * and trace label, its body matches CompassThirdContent.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CompassSecondContent implements Function2<Composer, Integer, Unit> {
    public static final CompassSecondContent INSTANCE = new CompassSecondContent();

    CompassSecondContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // With i = 2, i & 3 = 2, so a skipping composer ends the group here; i = 1 gives 1 and
            // draws.
            composer.skipToGroupEnd();
            return;
        }
        // Tracing runs only while a trace is in progress, and the closing traceEventEnd below
        // checks the same condition.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-149407101, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$CompassSettingsFragmentKt.lambda-2.<anonymous> (CompassSettingsFragment.kt:152)");
        }
        CompassSettingsKtKt.CompassSettingsScreen(false, null, false, null, false, null, null, composer, 0, 127);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Bridge for callers holding a boxed Integer; a null value fails on unboxing.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
