/*
 * Draws the banner ad given by AdsManager.INSTANCE.getBannerInUse(), and is registered as
 * firstContent in PrayerTimesSettingsComposables under key -1679870582. The boxed invoke unboxes
 * the changed flags and runs the primitive invoke, which either skips or draws.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ads.AdLoadGroup;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PrayerTimesFirstContent implements Function2<Composer, Integer, Unit> {
    public static final PrayerTimesFirstContent INSTANCE = new PrayerTimesFirstContent();

    PrayerTimesFirstContent() {
    }

    public final void invoke(Composer composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.getSkipping()) {
            // For i = 6, 6 & 3 = 2, so a skipping composer ends here; i = 5 gives 1 and draws.
            composer.skipToGroupEnd();
            return;
        }
        // The traceEventEnd below sits under the same check, so each started trace span is closed.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1679870582, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$PrayerTimesSettingsFragmentKt.lambda-1.<anonymous> (PrayerTimesSettingsFragment.kt:102)");
        }
        BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Unboxes num, so null throws NullPointerException; always yields Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
