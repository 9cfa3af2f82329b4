/*
 * Builds the four widget settings composable lambdas once at class initialisation, each from a
 * stateless content singleton. WidgetFourthContent reads the third back through
 * instance.getThirdContent(). The second and fourth have no getter and are reachable as public
 * static fields.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WidgetSettingsComposables {

    public static final WidgetSettingsComposables instance = new WidgetSettingsComposables();

    /**
     * These run in declaration order after instance. Each key pairs with the traceEventStart key in its
     * Widget content class.
     */
    public static Function2 firstContent = ComposableLambdaKt.composableLambdaInstance(
            -1207134103, false, WidgetFirstContent.INSTANCE
    );
    public static Function2 secondContent = ComposableLambdaKt.composableLambdaInstance(
            709341007, false, WidgetSecondContent.INSTANCE
    );
    public static Function2 thirdContent = ComposableLambdaKt.composableLambdaInstance(
            -1512799842, false, WidgetThirdContent.INSTANCE
    );
    public static Function2 fourthContent = ComposableLambdaKt.composableLambdaInstance(
            812312257, false, WidgetFourthContent.INSTANCE
    );

    /**
     * Returns the static field, not a value held by instance, so later reassignments are seen.
     */
    public final Function2 getFirstContent() {
        return firstContent;
    }

    public final Function2 getThirdContent() {
        return thirdContent;
    }
}
