/*
 * Composable that draws WidgetSettingsScreen. WidgetSettingsComposables keeps it as thirdContent,
 * and WidgetFourthContent nests that lambda in AzkarScaffold. The boxed invoke unboxes the flags
 * and delegates to the primitive one.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WidgetThirdContent implements Function2<Composer, Integer, Unit> {
    public static final WidgetThirdContent INSTANCE = new WidgetThirdContent();

    WidgetThirdContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // With i = 14, 14 & 3 = 2, so a skipping composer ends here; i = 12 gives 0 and draws.
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1512799842, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$WidgetSettingsFragmentKt.lambda-3.<anonymous> (WidgetSettingsFragment.kt:172)");
        }
        WidgetSettingsKt.WidgetSettingsScreen(null, null, composer, 0, 3);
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
