/*
 * Renders a sample alarm settings screen for Fajr from an empty PrayerTimesOfDay, default
 * PrayerTimeSettings and a PrayerTimesConfig dated today. invoke unboxes the composer and change
 * flags and hands them to render, which either skips or draws the screen between optional trace
 * events. PreviewSettingsLambda shows this content inside AzkarScaffold.
 */
package app.alarm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.prinovan.qibla.domain.model.AlarmSound;
import com.prinovan.qibla.domain.model.PrayerTimeSettings;
import com.prinovan.qibla.domain.model.PrayerTimeType;
import com.prinovan.qibla.domain.model.PrayerTimesConfig;
import com.prinovan.qibla.domain.model.PrayerTimesOfDay;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PreviewContentAltLambda implements Function2 {
    public static final PreviewContentAltLambda INSTANCE = new PreviewContentAltLambda();

    PreviewContentAltLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and the composer allows skipping.
        // For example, $changed 2 gives 2 & 3 = 2 and may skip, while 0 or 1 always renders.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-725653720, $changed, -1, "com.prinovan.qibla.ui.screen.prayertimes.alarmsettings.ComposableSingletons$PrayerTimesAlarmSettingsFragmentKt.lambda-3.<anonymous> (PrayerTimesAlarmSettingsFragment.kt:319)");
            }

            PrayerTimesOfDay prayerTimes = new PrayerTimesOfDay();
            PrayerTimeType type = PrayerTimeType.Fajr;
            // The first value is today's epoch day, followed by six identical groups of false,
            // null, null and AlarmSound.Azan3, so only the date varies with the device clock.
            PrayerTimesConfig config = new PrayerTimesConfig(LocalDate.now().toEpochDay(), false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3);
            // The same Fajr screen with the default settings as PreviewContentLambda. Keep the two
            // in step if the preview is meant to match.
            PrayerTimesAlarmSettingsScreenKtKt.PrayerTimesAlarmSettingsScreen(prayerTimes, type, new PrayerTimeSettings(), config, null, null, null, null, null, $composer, 48, 496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // The second argument is read through Number, so any boxed numeric value is accepted; a
        // first argument that is not a Composer throws ClassCastException.
        render((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
