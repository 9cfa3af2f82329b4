/*
 * Wraps the lambda from SettingsComposables.instance.getThirdContent() in AzkarScaffold, and the
 * holder registers this body as fourthContent. The third lambda draws SettingsScreen, and this
 * body passes that lambda as the scaffold's fourth argument whenever composition is not skipped.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class SettingsFourthContent implements Function2<Composer, Integer, Unit> {
    public static final SettingsFourthContent INSTANCE = new SettingsFourthContent();

    SettingsFourthContent() {
    }

    /**
     * Each traceEventStart call has a traceEventEnd call under the same isTraceInProgress check, so if one block moves, move
     * both.
     */
    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Reached only for i & 3 == 2 with a skipping composer, e.g. i = 6; i = 4 gives 0 and
            // always draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-983589787, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$SettingsFragmentKt.lambda-4.<anonymous> (SettingsFragment.kt:363)");
        }
        AzkarScaffoldKt.AzkarScaffold(null, null, 0L, SettingsComposables.instance.getThirdContent(), composer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Boxed bridge; a null num fails on unboxing, and Unit.INSTANCE is always returned.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
