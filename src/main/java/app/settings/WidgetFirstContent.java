package app.settings;

import a0.m_2;
import a0.p_2;

import ads.AdLoadGroup;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WidgetFirstContent implements Function2<m_2, Integer, Unit> {
    public static final WidgetFirstContent INSTANCE = new WidgetFirstContent();

    WidgetFirstContent() {
    }

    /**
     * The early return skips the banner entirely. When (i & 3) != 2, for example i = 1, rendering
     * always goes ahead.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            p_2.Q(-1207134103, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$WidgetSettingsFragmentKt.lambda-1.<anonymous> (WidgetSettingsFragment.kt:116)");
        }
        BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);
        if (p_2.H()) {
            p_2.P();
        }
    }

    /**
     * Unboxing num throws NullPointerException when it is null.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(m_2 composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
