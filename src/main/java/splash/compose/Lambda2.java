/*
 * Composable body registered as lambda2 that draws a TopBar and hands it lambda1 as its second
 * argument.
 */
package splash.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import topbar.TopBar;

final class Lambda2 implements Function2 {
   public static final Lambda2 INSTANCE = new Lambda2();

   public final void content(Composer composer, int changed) {
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1720624577, changed, -1, "com.prinovan.qibla.ui.screen.splash.ComposableSingletons$SplashFragmentKt.lambda-2.<anonymous> (SplashFragment.kt:435)");
         }

         TopBar.TopBar(null, SplashComposables.INSTANCE.getLambda1(), composer, 48, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   /**
    * Function2 entry point: Compose passes the composer and a boxed int of change flags, which is
    * unboxed here, and Unit is returned because the body yields no value.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      this.content((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
