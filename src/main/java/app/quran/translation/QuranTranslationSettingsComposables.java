/*
 * Holds two composable lambdas, each created once at class load under a fixed key. The first shows
 * the banner ad from AdsManager and the second the translation settings screen with a randomly
 * filled preview state. getContent returns only the first.
 */
package app.quran.translation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class QuranTranslationSettingsComposables {
    public static final QuranTranslationSettingsComposables INSTANCE = new QuranTranslationSettingsComposables();

    /**
     * lambda-1
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(307545888, false, QuranTranslationSettingsLambda1.instance);

    /**
     * lambda-2
     */
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1289051486, false, QuranTranslationSettingsLambda2.instance);

    public final Function2 getContent() {
        return lambda1;
    }
}
