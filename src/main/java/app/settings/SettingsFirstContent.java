package app.settings;

import a0.m_2;
import a0.p_2;

import ads.AdLoadGroup;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SettingsFirstContent implements Function2<m_2, Integer, Unit> {
    public static final SettingsFirstContent INSTANCE = new SettingsFirstContent();

    SettingsFirstContent() {
    }

    /**
     * composer.i() runs only when (i & 3) == 2, for example i = 2. For i = 1 it is never called.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            p_2.Q(-35578219, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$SettingsFragmentKt.lambda-1.<anonymous> (SettingsFragment.kt:131)");
        }
        // The banner source is read again on each call.
        BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);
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
