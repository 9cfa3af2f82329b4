package app.immerse;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * The lambda fields are public and not final. Lambda4 reads lambda3 through getLambda3 on every
 * run, so reassigning lambda3 changes the scaffold's content.
 */
public final class ImmerseSelectAyahComposables {
    
    /**
     * Banner ad content
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1377134680, false, ImmerseSelectAyahLambda1.INSTANCE);
    
    /**
     * Ayah selection content
     */
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-311801854, false, ImmerseSelectAyahLambda2.INSTANCE);
    
    /**
     * Ayah selection content shown inside the scaffold
     */
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1190411631, false, ImmerseSelectAyahLambda3.INSTANCE);
    
    /**
     * Scaffold wrapping lambda3
     */
    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-140678412, false, ImmerseSelectAyahLambda4.INSTANCE);
    
    /**
     * Declared after the lambda fields; it serves only as the receiver for the getters below.
     */
    public static final ImmerseSelectAyahComposables INSTANCE = new ImmerseSelectAyahComposables();
    
    /**
     * Banner ad content
     */
    public final Function2 getLambda1() {
        return lambda1;
    }
    
    /**
     * Ayah selection content shown inside the scaffold
     */
    public final Function2 getLambda3() {
        return lambda3;
    }
}
