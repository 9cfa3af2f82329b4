package app.quran.translation;

import ads.AdLoadGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class QuranSettingsLambda1 implements Function2 {
    public static final QuranSettingsLambda1 INSTANCE = new QuranSettingsLambda1();

    @Override
    public Object invoke(Object o, Object o2) {
        render((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // When the low two bits of i equal 2 and composer.getSkipping() is true, the banner is skipped and
        // composer.skipToGroupEnd() runs instead.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // ComposerKt.traceEventStart and ComposerKt.traceEventEnd are paired under the same ComposerKt.isTraceInProgress() check, so keep them together.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-875854688, i, -1, "com.prinovan.qibla.ui.screen.settings.quran.ComposableSingletons$QuranSettingsFragmentKt.lambda-1.<anonymous> (QuranSettingsFragment.kt:107)");
            }

            BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
