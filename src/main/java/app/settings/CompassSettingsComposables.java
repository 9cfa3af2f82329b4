/*
 * Holds the four compass settings composable lambdas, each built once from a stateless content
 * singleton when the class initialises. The fourth body reaches the third lambda through
 * instance.getThirdContent(), and the first is exposed the same way. The second and fourth have no
 * getter and are reachable only as public static fields.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CompassSettingsComposables {

    /**
     * Created before the static lambda fields below, but its getters read those fields at call
     * time, so they see the assigned values.
     */
    public static final CompassSettingsComposables instance = new CompassSettingsComposables();

    /**
     * Each key here equals the first traceEventStart argument in the matching content class; change both
     * together.
     */
    public static Function2 firstContent = ComposableLambdaKt.composableLambdaInstance(
            1640488963, false, CompassFirstContent.INSTANCE
    );
    public static Function2 secondContent = ComposableLambdaKt.composableLambdaInstance(
            -149407101, false, CompassSecondContent.INSTANCE
    );
    public static Function2 thirdContent = ComposableLambdaKt.composableLambdaInstance(
            -316296684, false, CompassThirdContent.INSTANCE
    );
    public static Function2 fourthContent = ComposableLambdaKt.composableLambdaInstance(
            -1252265647, false, CompassFourthContent.INSTANCE
    );

    public final Function2 getFirstContent() {
        return firstContent;
    }

    public final Function2 getThirdContent() {
        return thirdContent;
    }
}
