package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class PrayerTimesFourthContent implements Function2<m_2, Integer, Unit> {
    public static final PrayerTimesFourthContent INSTANCE = new PrayerTimesFourthContent();

    PrayerTimesFourthContent() {
    }

    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // Key 78778916 pairs with the fourthContent registration in
            // PrayerTimesSettingsComposables.
            p_2.Q(78778916, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$PrayerTimesSettingsFragmentKt.lambda-4.<anonymous> (PrayerTimesSettingsFragment.kt:213)");
        }
        // Takes thirdContent, so editing PrayerTimesThirdContent changes what this scaffold shows.
        AzkarScaffoldKt.AzkarScaffold(null, null, PrayerTimesSettingsComposables.instance.getThirdContent(), composer, 384, 3);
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
