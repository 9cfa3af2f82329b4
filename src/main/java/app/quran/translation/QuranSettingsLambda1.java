package app.quran.translation;

import ads.AdLoadGroup;

import a0.m_2;
import a0.p_2;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class QuranSettingsLambda1 implements Function2 {
    public static final QuranSettingsLambda1 INSTANCE = new QuranSettingsLambda1();

    @Override
    public Object invoke(Object o, Object o2) {
        render((m_2) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(m_2 composer, int i) {
        // When the low two bits of i equal 2 and composer.i() is true, the banner is skipped and
        // composer.K() runs instead.
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
        } else {
            // p_2.Q and p_2.P are paired under the same p_2.H() check, so keep them together.
            if (p_2.H()) {
                p_2.Q(-875854688, i, -1, "com.prinovan.qibla.ui.screen.settings.quran.ComposableSingletons$QuranSettingsFragmentKt.lambda-1.<anonymous> (QuranSettingsFragment.kt:107)");
            }

            BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);

            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
