package app.immerse;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * The lambda fields are public and not final. Lambda4 reads lambda3 through getLambda3 on every
 * run, so reassigning lambda3 changes the scaffold's content.
 */
public final class ImmerseSelectSurahComposables {
    
    /**
     * Banner ad content
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(2031320158, false, ImmerseSelectSurahLambda1.INSTANCE);
    
    /**
     * Surah selection content
     */
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(79729654, false, ImmerseSelectSurahLambda2.INSTANCE);
    
    /**
     * Surah selection content shown inside the scaffold
     */
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1387369657, false, ImmerseSelectSurahLambda3.INSTANCE);
    
    /**
     * Scaffold wrapping lambda3
     */
    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(1089589060, false, ImmerseSelectSurahLambda4.INSTANCE);
    
    /**
     * Declared after the lambda fields; it serves only as the receiver for the getters below.
     */
    public static final ImmerseSelectSurahComposables INSTANCE = new ImmerseSelectSurahComposables();
    
    /**
     * Banner ad content
     */
    public final Function2 getLambda1() {
        return lambda1;
    }
    
    /**
     * Surah selection content shown inside the scaffold
     */
    public final Function2 getLambda3() {
        return lambda3;
    }
}
