package app.quran.translation;

import ads.AdLoadGroup;

import a0.m_2;
import a0.p_2;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class QuranTranslationSettingsLambda1 implements
        Function2 {
    public static final
    QuranTranslationSettingsLambda1 instance = new QuranTranslationSettingsLambda1();

    @Override
    public Object invoke(Object o, Object o2) {
        render((m_2) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(m_2 composer, int changed) {
        // When the low two bits of changed equal 2 and composer.i() is true, the banner is skipped
        // and composer.K() runs instead.
        if ((changed & 3) == 2 && composer.i()) {
            composer.K();
        } else {
            // p_2.Q and p_2.P are paired under the same p_2.H() check, so keep them together.
            if (p_2.H()) {
                p_2.Q(307545888, changed, -1, "com.prinovan.qibla.ui.screen.settings.quran.ComposableSingletons$QuranTranslationSettingsFragmentKt.lambda-1.<anonymous> (QuranTranslationSettingsFragment.kt:125)");
            }

            BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);

            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
