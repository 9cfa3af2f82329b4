/*
 * Composable that wraps CompassSettingsComposables.instance.getThirdContent() in AzkarScaffold and
 * is registered as fourthContent. It reads the third lambda through the static field on each
 * non-skipped call, so a new value assigned to thirdContent is what it passes at the next
 * composition.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class CompassFourthContent implements Function2<Composer, Integer, Unit> {
    public static final CompassFourthContent INSTANCE = new CompassFourthContent();

    CompassFourthContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // A skipped pass leaves the scaffold untouched; only i & 3 == 2 with a skipping
            // composer gets here, e.g. i = 2.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1252265647, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$CompassSettingsFragmentKt.lambda-4.<anonymous> (CompassSettingsFragment.kt:160)");
        }
        AzkarScaffoldKt.AzkarScaffold(null, null, 0L, CompassSettingsComposables.instance.getThirdContent(), composer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Unboxes num, so a null value throws NullPointerException; returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
