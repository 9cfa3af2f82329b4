/*
 * Draws the banner ad from AdsManager.INSTANCE.getBannerInUse() as the composable registered in
 * SettingsComposables.firstContent. The boxed invoke unboxes the changed flags and calls the
 * primitive invoke, which either skips the group or draws the banner between an optional trace
 * start and end.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ads.AdLoadGroup;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SettingsFirstContent implements Function2<Composer, Integer, Unit> {
    public static final SettingsFirstContent INSTANCE = new SettingsFirstContent();

    SettingsFirstContent() {
    }

    /**
     * composer.getSkipping() runs only when (i & 3) == 2, for example i = 2. For i = 1 it is never called.
     */
    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Ends the group without calling showBannerAd, so a skipped pass does no ad work.
            composer.skipToGroupEnd();
            return;
        }
        // Traced only while a trace is in progress; the key and label identify this body in the
        // trace.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-35578219, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$SettingsFragmentKt.lambda-1.<anonymous> (SettingsFragment.kt:131)");
        }
        BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Unboxing a null num throws NullPointerException; each call returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
