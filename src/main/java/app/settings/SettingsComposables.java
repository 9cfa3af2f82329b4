/*
 * Creates the four main settings composable lambdas once when the class initialises, each from a
 * stateless content singleton. SettingsFourthContent reads the third back through
 * instance.getThirdContent(), so reassigning thirdContent changes what it passes on. The second
 * and fourth have no getter.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SettingsComposables {

    public static final SettingsComposables instance = new SettingsComposables();

    /**
     * Keys here must equal those each content class passes to traceEventStart. The instance field is
     * initialized before these.
     */
    public static Function2 firstContent = ComposableLambdaKt.composableLambdaInstance(
            -35578219, false, SettingsFirstContent.INSTANCE
    );
    public static Function2 secondContent = ComposableLambdaKt.composableLambdaInstance(
            1953064819, false, SettingsSecondContent.INSTANCE
    );
    public static Function2 thirdContent = ComposableLambdaKt.composableLambdaInstance(
            89776386, false, SettingsThirdContent.INSTANCE
    );
    public static Function2 fourthContent = ComposableLambdaKt.composableLambdaInstance(
            -983589787, false, SettingsFourthContent.INSTANCE
    );

    /**
     * Both getters return the static fields rather than anything held by instance, so they reflect
     * any later reassignment.
     */
    public final Function2 getFirstContent() { return firstContent; }
    public final Function2 getThirdContent() { return thirdContent; }
}
