/*
 * Wraps the lambda from WidgetSettingsComposables.instance.getThirdContent() in AzkarScaffold; the
 * holder registers this body as fourthContent. The getter reads the static field on every
 * non-skipped call, so a new value assigned to thirdContent is used at the next composition.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class WidgetFourthContent implements Function2<Composer, Integer, Unit> {
    public static final WidgetFourthContent INSTANCE = new WidgetFourthContent();

    WidgetFourthContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Only i & 3 == 2 with a skipping composer ends here, e.g. i = 2.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(812312257, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$WidgetSettingsFragmentKt.lambda-4.<anonymous> (WidgetSettingsFragment.kt:171)");
        }
        AzkarScaffoldKt.AzkarScaffold(null, null, 0L, WidgetSettingsComposables.instance.getThirdContent(), composer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Boxed bridge; a null num fails on unboxing.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
