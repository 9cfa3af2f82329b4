/*
 * Holds two composable lambdas, each created once at class load and wrapping a stateless body
 * object under a fixed key. The first shows the banner ad from AdsManager and the second the
 * settings screen. getContent returns only the first.
 */
package app.quran.translation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class QuranSettingsComposables {
    public static final QuranSettingsComposables INSTANCE = new QuranSettingsComposables();

    /**
     * lambda-1
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-875854688, false,
            QuranSettingsLambda1.INSTANCE);

    /**
     * lambda-2
     */
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1600877973, false,
            QuranSettingsLambda2.INSTANCE);

    public final Function2 getContent() {
        return lambda1;
    }
}
