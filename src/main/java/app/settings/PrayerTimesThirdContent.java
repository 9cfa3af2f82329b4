/*
 * Composable that draws PrayerTimesAlertSettings for a new PrayerTimeSettings.
 * PrayerTimesSettingsComposables keeps it as thirdContent, and PrayerTimesFourthContent nests that
 * lambda in AzkarScaffold. The boxed invoke unboxes the flags and delegates here.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prinovan.qibla.domain.model.PrayerTimeSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PrayerTimesThirdContent implements Function2<Composer, Integer, Unit> {
    public static final PrayerTimesThirdContent INSTANCE = new PrayerTimesThirdContent();

    PrayerTimesThirdContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // With i = 14, 14 & 3 = 2, so a skipping composer ends here; i = 13 gives 1 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-866666137, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$PrayerTimesSettingsFragmentKt.lambda-3.<anonymous> (PrayerTimesSettingsFragment.kt:214)");
        }
        PrayerTimesSettingsKtKt.PrayerTimesAlertSettings(new PrayerTimeSettings(), null, composer, 0, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * A null num throws NullPointerException on unboxing; the result is always Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
