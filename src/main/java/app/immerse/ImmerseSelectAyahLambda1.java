package app.immerse;

import ads.AdLoadGroup;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import app.ads4.AdsManager;

import app.ads4.BaseBannerAdContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ImmerseSelectAyahLambda1 implements Function2 {
    
    public static final ImmerseSelectAyahLambda1 INSTANCE = new ImmerseSelectAyahLambda1();
    
    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Same key this lambda is registered with in ImmerseSelectAyahComposables; the
                // string is the trace label.
                ComposerKt.traceEventStart(-1377134680, changed, -1,
                        "com.prinovan.qibla.ui.screen.immerse.ComposableSingletons$ImmerseSelectAyahFragmentKt.lambda-1.<anonymous> (ImmerseSelectAyahFragment.kt:119)");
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
