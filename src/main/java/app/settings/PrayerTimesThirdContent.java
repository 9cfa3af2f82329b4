package app.settings;

import a0.m_2;
import a0.p_2;

import com.prinovan.qibla.domain.model.PrayerTimeSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PrayerTimesThirdContent implements Function2<m_2, Integer, Unit> {
    public static final PrayerTimesThirdContent INSTANCE = new PrayerTimesThirdContent();

    PrayerTimesThirdContent() {
    }

    /**
     * Same body as PrayerTimesSecondContent except the key and string. PrayerTimesFourthContent
     * nests this content.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // Key -866666137 must equal thirdContent's key in PrayerTimesSettingsComposables.
            p_2.Q(-866666137, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$PrayerTimesSettingsFragmentKt.lambda-3.<anonymous> (PrayerTimesSettingsFragment.kt:214)");
        }
        PrayerTimesSettingsKt.PrayerTimesAlertSettings(new PrayerTimeSettings(false, false, false, false, false, false, 63, null), null, composer, 0, 2);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(m_2 composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
