/*
 * Composable body registered as lambda5 that wraps the splash screen in AzkarScaffold, taking
 * lambda4 from SplashComposables as the scaffold's content.
 */
package splash.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class Lambda5 implements Function2 {
   public static final Lambda5 INSTANCE = new Lambda5();

   public final void content(Composer composer, int changed) {
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-244214115, changed, -1, "com.prinovan.qibla.ui.screen.splash.ComposableSingletons$SplashFragmentKt.lambda-5.<anonymous> (SplashFragment.kt:590)");
         }

         // The fourth argument is Lambda4's content, so the splash screen renders inside the
         // scaffold; modifier, background and color take their defaults (mask 7).
         AzkarScaffoldKt.AzkarScaffold(null, null, 0L, SplashComposables.INSTANCE.getLambda4(), composer, 3072, 7);
         // Pairs with the trace start above; both are skipped when no trace is recording.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   /**
    * Unboxes the change flags Compose passes as a Number and returns Unit, since the Function2
    * contract requires a return value.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      this.content((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
