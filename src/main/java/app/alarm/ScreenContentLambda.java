/*
 * Composable content that shows the prayer-time banner ad obtained from AdsManager. invoke casts
 * its arguments and calls render, which either skips to the group end or calls showBannerAd
 * between optional trace events. PrayerTimesAlarmComposables wraps this lambda as screenContent.
 */
package app.alarm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import ads.AdLoadGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ScreenContentLambda implements Function2 {
    public static final ScreenContentLambda INSTANCE = new ScreenContentLambda();

    ScreenContentLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        // Renders unless ($changed & 3) == 2 and skipping is allowed. For example, $changed 3
        // renders because 3 & 3 = 3.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1553520306, $changed, -1, "com.prinovan.qibla.ui.screen.prayertimes.alarmsettings.ComposableSingletons$PrayerTimesAlarmSettingsFragmentKt.lambda-1.<anonymous> (PrayerTimesAlarmSettingsFragment.kt:156)");
            }

            // The banner is read from the AdsManager singleton on every render, and
            // AdLoadGroup.$stable is passed as the integer after the composer instead of this
            // lambda's $changed.
            BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerPrayerTime(), $composer, AdLoadGroup.$stable);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        render((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
