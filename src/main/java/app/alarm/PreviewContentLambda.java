/*
 * Draws a sample alarm settings screen for Fajr from an empty PrayerTimesOfDay, default
 * PrayerTimeSettings and a PrayerTimesConfig dated today. invoke converts its boxed arguments and
 * calls render. render skips when allowed and otherwise wraps the screen call in trace start and
 * end events, each sent only while tracing is on. Its inputs are identical to
 * PreviewContentAltLambda's.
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

final class PreviewContentLambda implements Function2 {
    public static final PreviewContentLambda INSTANCE = new PreviewContentLambda();

    PreviewContentLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        // $changed & 3 keeps the two low bits, and only the value 2 together with getSkipping()
        // lets the body be skipped. For example, $changed 6 (6 & 3 = 2) may skip, but 5 (5 & 3 =
        // 1) renders.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Tracing is checked separately at the start and the end, so a start event is matched
            // by traceEventEnd only if tracing is still in progress afterwards.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1597911767, $changed, -1, "com.prinovan.qibla.ui.screen.prayertimes.alarmsettings.ComposableSingletons$PrayerTimesAlarmSettingsFragmentKt.lambda-2.<anonymous> (PrayerTimesAlarmSettingsFragment.kt:305)");
            }

            PrayerTimesOfDay prayerTimes = new PrayerTimesOfDay();
            PrayerTimeType type = PrayerTimeType.Fajr;
            // LocalDate.now() makes the config's first value the current epoch day, so the
            // preview's date moves daily while the six repeated false, null, null, Azan3 groups
            // stay fixed.
            PrayerTimesConfig config = new PrayerTimesConfig(LocalDate.now().toEpochDay(), false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3, false, null, null, AlarmSound.Azan3);
            // Renders the screen for Fajr with the default settings and the optional arguments left
            // out.
            PrayerTimesAlarmSettingsScreenKtKt.PrayerTimesAlarmSettingsScreen(prayerTimes, type, new PrayerTimeSettings(), config, null, null, null, null, null, $composer, 48, 496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // Unit.INSTANCE is returned so the call satisfies Function2's Object result.
        render((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
