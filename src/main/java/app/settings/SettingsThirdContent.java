/*
 * Composable that draws SettingsScreen. SettingsComposables stores it as thirdContent, and
 * SettingsFourthContent places that lambda inside AzkarScaffold. The boxed invoke unboxes the
 * flags and delegates to the primitive one.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SettingsThirdContent implements Function2<Composer, Integer, Unit> {
    public static final SettingsThirdContent INSTANCE = new SettingsThirdContent();

    SettingsThirdContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // With i = 10, 10 & 3 = 2, so a skipping composer ends here; i = 9 gives 1 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(89776386, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$SettingsFragmentKt.lambda-3.<anonymous> (SettingsFragment.kt:364)");
        }
        SettingsScreenKtKt.SettingsScreen(false, null, null, composer, 0, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Boxed bridge; always returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
