/*
 * Composable body registered as lambda3 that shows the splash screen by calling SplashScreen2 with
 * false as its first argument.
 */
package splash.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class Lambda3 implements Function2 {
   public static final Lambda3 INSTANCE = new Lambda3();

   public final void content(Composer composer, int changed) {
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         // Trace calls run only while a composition trace is being recorded. The start key matches
         // the one SplashComposables registers this lambda under.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-364439381, changed, -1, "com.prinovan.qibla.ui.screen.splash.ComposableSingletons$SplashFragmentKt.lambda-3.<anonymous> (SplashFragment.kt:582)");
         }

         SplashScreenKt.SplashScreen2(false, composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.content((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
