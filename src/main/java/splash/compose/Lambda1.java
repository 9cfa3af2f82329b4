/*
 * Composable body registered in SplashComposables as lambda1, which Lambda2 passes to TopBar;
 * between its trace markers it emits nothing.
 */
package splash.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class Lambda1 implements Function2 {
   public static final Lambda1 INSTANCE = new Lambda1();

   public final void content(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2 and the composer allows skipping.
      // For example, changed 2 with skipping on goes to skipToGroupEnd, while changed 0 runs the
      // body.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(925756030, changed, -1, "com.prinovan.qibla.ui.screen.splash.ComposableSingletons$SplashFragmentKt.lambda-1.<anonymous> (SplashFragment.kt:435)");
         }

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
