/*
 * Renders the alternate Fajr preview as the content of AzkarScaffold. render tests the skip case
 * negated: it draws unless the low two bits of $changed equal 2 and the composer is skipping, in
 * which case it calls skipToGroupEnd.
 */
package app.alarm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class PreviewSettingsLambda implements Function2 {
    public static final PreviewSettingsLambda INSTANCE = new PreviewSettingsLambda();

    PreviewSettingsLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1058675675, $changed, -1, "com.prinovan.qibla.ui.screen.prayertimes.alarmsettings.ComposableSingletons$PrayerTimesAlarmSettingsFragmentKt.lambda-4.<anonymous> (PrayerTimesAlarmSettingsFragment.kt:318)");
            }

            // The content lambda is fetched from PrayerTimesAlarmComposables on each render, and
            // the other scaffold arguments are fixed at null, null and 0L.
            AzkarScaffoldKt.AzkarScaffold(null, null, 0L, PrayerTimesAlarmComposables.INSTANCE.getPreviewContentAlt(), $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        render((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
