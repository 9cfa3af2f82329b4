/*
 * Draws the banner ad from AdsManager.INSTANCE.getBannerInUse(), and is registered as firstContent
 * in WidgetSettingsComposables under key -1207134103. The boxed invoke unboxes the flags and runs
 * the primitive invoke, which either skips or draws.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ads.AdLoadGroup;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WidgetFirstContent implements Function2<Composer, Integer, Unit> {
    public static final WidgetFirstContent INSTANCE = new WidgetFirstContent();

    WidgetFirstContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // i = 6 gives 6 & 3 = 2, so a skipping composer ends here; i = 1 gives 1 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1207134103, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$WidgetSettingsFragmentKt.lambda-1.<anonymous> (WidgetSettingsFragment.kt:116)");
        }
        BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * A null num throws NullPointerException on unboxing; each call returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
