/*
 * Composable that draws WidgetSettingsScreen with two null leading arguments, and is registered as
 * secondContent in WidgetSettingsComposables. Apart from its key and trace label, it matches
 * WidgetThirdContent.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WidgetSecondContent implements Function2<Composer, Integer, Unit> {
    public static final WidgetSecondContent INSTANCE = new WidgetSecondContent();

    WidgetSecondContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // For i = 2 a skipping composer ends here; i = 0 gives 0 & 3 = 0 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(709341007, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$WidgetSettingsFragmentKt.lambda-2.<anonymous> (WidgetSettingsFragment.kt:163)");
        }
        WidgetSettingsKt.WidgetSettingsScreen(null, null, composer, 0, 3);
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
