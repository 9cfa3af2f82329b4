package app.immerse;

import ads.AdLoadGroup;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import app.ads4.AdsManager;

import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImmerseSelectSurahLambda1 implements Function2 {
    
    public static final ImmerseSelectSurahLambda1 INSTANCE = new ImmerseSelectSurahLambda1();
    
    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Same key this lambda is registered with in ImmerseSelectSurahComposables; the
                // string is the trace label.
                ComposerKt.traceEventStart(2031320158, changed, -1,
                        "com.prinovan.qibla.ui.screen.immerse.ComposableSingletons$ImmerseSelectSurahFragmentKt.lambda-1.<anonymous> (ImmerseSelectSurahFragment.kt:122)");
            }
            // Shows the banner from the immerse banner group held by AdsManager.
            BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), composer, AdLoadGroup.$stable);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
    
    @Override
    public Object invoke(Object o, Object o1) {
        // Bridge for untyped callers: the first argument must be an Composer and the second a Number;
        // Unit is returned.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
