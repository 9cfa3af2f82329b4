/*
 * Wraps the lambda from PrayerTimesSettingsComposables.instance.getThirdContent() in
 * AzkarScaffold; the holder registers this body as fourthContent. The getter reads the static
 * field on each non-skipped call, so a new value assigned to thirdContent shows up at the next
 * composition.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class PrayerTimesFourthContent implements Function2<Composer, Integer, Unit> {
    public static final PrayerTimesFourthContent INSTANCE = new PrayerTimesFourthContent();

    PrayerTimesFourthContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Reached only when i & 3 == 2 and the composer is skipping, e.g. i = 2; the scaffold
            // is then not redrawn.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(78778916, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$PrayerTimesSettingsFragmentKt.lambda-4.<anonymous> (PrayerTimesSettingsFragment.kt:213)");
        }
        AzkarScaffoldKt.AzkarScaffold(null, null, 0L, PrayerTimesSettingsComposables.instance.getThirdContent(), composer, 3072, 7);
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
