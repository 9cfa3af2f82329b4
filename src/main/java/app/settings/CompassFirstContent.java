/*
 * Draws the banner ad from AdsManager.INSTANCE.getBannerInUse() as the composable registered in
 * CompassSettingsComposables.firstContent. The boxed invoke unboxes the flags and delegates to the
 * primitive invoke, which either skips the group or draws the banner.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ads.AdLoadGroup;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CompassFirstContent implements Function2<Composer, Integer, Unit> {
    public static final CompassFirstContent INSTANCE = new CompassFirstContent();

    CompassFirstContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Reached when i & 3 equals 2, e.g. i = 6, and the composer is skipping; i = 3 gives 3
            // and always draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1640488963, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$CompassSettingsFragmentKt.lambda-1.<anonymous> (CompassSettingsFragment.kt:96)");
        }
        BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Unboxing a null num throws NullPointerException; every call returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
