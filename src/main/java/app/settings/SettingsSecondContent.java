/*
 * Composable that draws SettingsScreen with false and two nulls as leading arguments, and is
 * registered as secondContent in SettingsComposables. Apart from its key and trace label, it
 * matches SettingsThirdContent.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SettingsSecondContent implements Function2<Composer, Integer, Unit> {
    public static final SettingsSecondContent INSTANCE = new SettingsSecondContent();

    SettingsSecondContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // i = 2 reaches here when the composer is skipping; i = 7 gives 3 and always draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1953064819, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$SettingsFragmentKt.lambda-2.<anonymous> (SettingsFragment.kt:355)");
        }
        SettingsScreenKtKt.SettingsScreen(false, null, null, composer, 0, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * A null num throws NullPointerException on unboxing.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
