/*
 * Builds the four prayer-times composable lambdas once at class initialisation, each wrapping a
 * stateless content singleton under its own key. The fourth body reads the third lambda back
 * through instance.getThirdContent(). The second and fourth have no getter and are reached through
 * their public static fields.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PrayerTimesSettingsComposables {

    /**
     * Constructed ahead of the lambda fields; its getters read the fields at call time, so this
     * order does not affect what they return.
     */
    public static final PrayerTimesSettingsComposables instance = new PrayerTimesSettingsComposables();

    /**
     * These fields are static and not final, so they can be reassigned. Each key matches the ComposerKt.traceEventStart
     * key of its content class.
     */
    public static Function2 firstContent = ComposableLambdaKt.composableLambdaInstance(
            -1679870582, false, PrayerTimesFirstContent.INSTANCE
    );
    public static Function2 secondContent = ComposableLambdaKt.composableLambdaInstance(
            266498646, false, PrayerTimesSecondContent.INSTANCE
    );
    public static Function2 thirdContent = ComposableLambdaKt.composableLambdaInstance(
            -866666137, false, PrayerTimesThirdContent.INSTANCE
    );
    public static Function2 fourthContent = ComposableLambdaKt.composableLambdaInstance(
            78778916, false, PrayerTimesFourthContent.INSTANCE
    );

    public final Function2 getFirstContent() {
        return firstContent;
    }

    public final Function2 getThirdContent() {
        return thirdContent;
    }
}
