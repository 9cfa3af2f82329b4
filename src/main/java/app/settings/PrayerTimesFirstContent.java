package app.settings;

import a0.m_2;
import a0.p_2;

import ads.AdLoadGroup;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PrayerTimesFirstContent implements Function2<m_2, Integer, Unit> {
    public static final PrayerTimesFirstContent INSTANCE = new PrayerTimesFirstContent();

    PrayerTimesFirstContent() {
    }

    /**
     * Example for the test below: i = 10 is binary 1010, whose low two bits give 2, so the test
     * holds.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            p_2.Q(-1679870582, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$PrayerTimesSettingsFragmentKt.lambda-1.<anonymous> (PrayerTimesSettingsFragment.kt:102)");
        }
        // The banner comes from AdsManager.INSTANCE on each call and uses the MAX_ADS load group.
        BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);
        if (p_2.H()) {
            p_2.P();
        }
    }

    /**
     * num must not be null, because unboxing a null Integer throws NullPointerException.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(m_2 composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
