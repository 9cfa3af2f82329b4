/*
 * Composable that draws PrayerTimesAlertSettings for a freshly constructed PrayerTimeSettings, and
 * is registered as secondContent in PrayerTimesSettingsComposables. Apart from its key and trace
 * label, it matches PrayerTimesThirdContent.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prinovan.qibla.domain.model.PrayerTimeSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PrayerTimesSecondContent implements Function2<Composer, Integer, Unit> {
    public static final PrayerTimesSecondContent INSTANCE = new PrayerTimesSecondContent();

    PrayerTimesSecondContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // i = 2 ends here when the composer is skipping; i = 0 gives 0 & 3 = 0 and draws.
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(266498646, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$PrayerTimesSettingsFragmentKt.lambda-2.<anonymous> (PrayerTimesSettingsFragment.kt:203)");
        }
        // A new PrayerTimeSettings is built on every non-skipped call, so this body shares no
        // settings object between compositions.
        PrayerTimesSettingsKtKt.PrayerTimesAlertSettings(new PrayerTimeSettings(), null, composer, 0, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
