/*
 * Holds four composable lambdas built once as static fields, each wrapping a stateless singleton
 * Function2 under a fixed key. lambda1 shows the banner ad in use, lambda2 and lambda3 both render
 * AzkarScreen with the catalog's list, and lambda4 renders AzkarScaffold with lambda3 as its
 * content. Every body follows the same order: a skip check, an optional trace start, the single
 * call, then an optional trace end. Compose runs each body through invoke, which unpacks the
 * Composer and the changed int.
 */
package app.azkar;

import ads.AdLoadGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ads4.AdsManager;
import app.ads4.BaseBannerAdContentKt;

import azkar.AzkarCatalog;
import azkar.AzkarScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

public final class AzkarComposableSingletons {
    public static final AzkarComposableSingletons instance = new AzkarComposableSingletons();

    /**
     * Each key passed to composableLambdaInstance is repeated in the matching traceEventStart, so
     * changing one means changing the other; false marks the lambda as untracked, and the nested
     * class's instance supplies the body.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1047658017, false, AzkarComposableSingletons.AzkarLambda1.instance);

    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1445936474, false, AzkarComposableSingletons.AzkarLambda2.instance);

    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-2060231881, false, AzkarComposableSingletons.AzkarLambda3.instance);

    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-1817761932, false, AzkarComposableSingletons.AzkarLambda4.instance);

    static final class AzkarLambda1 implements Function2  {
        public static final AzkarComposableSingletons.AzkarLambda1 instance;
        public final void content(Composer $composer2, int $changed) {
            // When the low two bits of $changed equal 2 and the composer reports it may skip,
            // nothing is emitted and skipToGroupEnd moves past this group; any other value, such
            // as 0 or 3, runs the body.
            if ((($changed & 0x3) == 2) && $composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
            } else {  
                // Tracing is checked again before traceEventEnd instead of being remembered, so
                // start and end pair up only while the tracing state stays the same during the
                // body.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1047658017, $changed, -1, "com.prinovan.qibla.ui.screen.home.azkar.ComposableSingletons$AzkarFragmentKt.lambda-1.<anonymous> (AzkarFragment.kt:157)");
                }
                // The banner is looked up from AdsManager on every run of the body, and
                // AdLoadGroup.$stable is passed as the changed value for showBannerAd.
                BaseBannerAdContentKt.showBannerAd(AdsManager.INSTANCE.getBannerInUse(), $composer2, AdLoadGroup.$stable);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } 
        }
        @Override
        public Object invoke (Object  p1,Object p2) {
            // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException; the
            // result is always Unit.INSTANCE.
            content((Composer)p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }
        static {
            instance = new AzkarComposableSingletons.AzkarLambda1();
        }
    }

    static final class AzkarLambda2 implements Function2 {
        public static final AzkarComposableSingletons.AzkarLambda2 instance;
        public final void content(Composer $composer2, int $changed) {
            if ((($changed & 3) == 2) && $composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1445936474, $changed, -1, "com.prinovan.qibla.ui.screen.home.azkar.ComposableSingletons$AzkarFragmentKt.lambda-2.<anonymous> (AzkarFragment.kt:421)");
                }
                AzkarCatalog azkarCatalog = AzkarCatalog.instance;
                // The default mask 12 sets bits 2 and 3, so the two null arguments take
                // AzkarScreen's defaults; changed is 0, and the catalog's list getter is called
                // once for each of the first two arguments.
                AzkarScreenKt.AzkarScreen(azkarCatalog.getAzkarList(),
                         azkarCatalog.getAzkarList(), null, null, $composer2, 0, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        static {
            instance = new AzkarComposableSingletons.AzkarLambda2();
        }

        @Override
        public Object invoke (Object  p1,Object p2)
        {
            content((Composer)p1, ((Number) p2).intValue());   return Unit.INSTANCE;
        }
    }

    static final class AzkarLambda3 implements Function2 {
        public static final AzkarComposableSingletons.AzkarLambda3 instance;
        public final void content(Composer $composer2, int $changed) {
            if ((($changed & 0x3) == 2) && $composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2060231881, $changed, -1, "com.prinovan.qibla.ui.screen.home.azkar.ComposableSingletons$AzkarFragmentKt.lambda-3.<anonymous> (AzkarFragment.kt:433)");
                }
                AzkarCatalog azkarCatalog = AzkarCatalog.instance;
                // Same call as in lambda2, with the same mask 12; lambda4 uses this lambda as its
                // scaffold content.
                AzkarScreenKt.AzkarScreen(azkarCatalog.getAzkarList(), azkarCatalog.getAzkarList(), null, null, $composer2, 0, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        static {
            instance = new AzkarComposableSingletons.AzkarLambda3();
        }
        @Override
        public Object invoke (Object  p1,Object p2) {
            content((Composer)p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }

    }
        static final class AzkarLambda4 implements Function2  {
        public static final AzkarComposableSingletons.AzkarLambda4 instance;
        /**
         * lambda3 is fetched through getLambda3 each time this body runs, so the scaffold gets
         * whatever the public static field holds at that moment.
         */
        public final void content(Composer $composer2, int $changed) {
            if ((($changed & 0x3) == 2) && $composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1817761932, $changed, -1, "com.prinovan.qibla.ui.screen.home.azkar.ComposableSingletons$AzkarFragmentKt.lambda-4.<anonymous> (AzkarFragment.kt:432)");
                }

                // 3072 equals 3 << 10, which marks the fourth argument's slot (lambda3) as static.
                // $default = 7 sets bits 0 to 2, so the two nulls and the 0L colour use defaults.
                AzkarScaffoldKt.AzkarScaffold(
                        null,
                        null,
                        0L,
                        AzkarComposableSingletons.instance.getLambda3(),
                        $composer2,
                        3072,
                        7

                );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        @Override
        public Object invoke (Object  p1,Object p2) {
            content((Composer)p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }
        static {
                instance = new AzkarComposableSingletons.AzkarLambda4();
        }

    }

    /**
     * Getters exist only for lambda1 and lambda3; the other two fields are reached directly as
     * public statics.
     */
    public final Function2 getLambda1() {
       return lambda1;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

}
