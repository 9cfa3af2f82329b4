/*
 * Wraps each of the five splash composable bodies once with composableLambdaInstance under a fixed
 * key and keeps the results in static fields. The getters and other bodies read these fields;
 * Lambda2 reads lambda1 and Lambda5 reads lambda4.
 */
package splash.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SplashComposables {
   public static final SplashComposables INSTANCE = new SplashComposables();
   public static Function2 lambda1;
   public static Function2 lambda2;
   public static Function2 lambda3;
   public static Function2 lambda4;
   public static Function2 lambda5;

   static {
      // Each key equals the one the matching body passes to traceEventStart, and the false
      // argument creates every lambda as untracked.
      lambda1 = ComposableLambdaKt.composableLambdaInstance(925756030, false, Lambda1.INSTANCE);
      lambda2 = ComposableLambdaKt.composableLambdaInstance(1720624577, false, Lambda2.INSTANCE);
      lambda3 = ComposableLambdaKt.composableLambdaInstance(-364439381, false, Lambda3.INSTANCE);
      lambda4 = ComposableLambdaKt.composableLambdaInstance(-1093094982, false, Lambda4.INSTANCE);
      lambda5 = ComposableLambdaKt.composableLambdaInstance(-244214115, false, Lambda5.INSTANCE);
   }

   public final Function2 getLambda1() {
      return lambda1;
   }

   public final Function2 getLambda2() {
      return lambda2;
   }

   public final Function2 getLambda4() {
      return lambda4;
   }
}
