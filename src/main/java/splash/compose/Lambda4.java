/*
 * Composable body registered as lambda4 that renders SplashScreen2 the same way lambda3 does;
 * Lambda5 places it inside AzkarScaffold as content.
 */
package splash.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class Lambda4 implements Function2 {
   public static final Lambda4 INSTANCE = new Lambda4();

   public final void content(Composer composer, int changed) {
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1093094982, changed, -1, "com.prinovan.qibla.ui.screen.splash.ComposableSingletons$SplashFragmentKt.lambda-4.<anonymous> (SplashFragment.kt:591)");
         }

         SplashScreenKt.SplashScreen2(false, composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         // Reached when the composer reports that this group can be skipped, so the output from
         // the previous composition is kept.
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.content((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
