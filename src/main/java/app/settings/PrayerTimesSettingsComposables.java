package app.settings;

import i0.c_2;

import kotlin.jvm.functions.Function2;

public final class PrayerTimesSettingsComposables {

    public static final PrayerTimesSettingsComposables instance = new PrayerTimesSettingsComposables();

    /**
     * These fields are static and not final, so they can be reassigned. Each key matches the p_2.Q
     * key of its content class.
     */
    public static Function2 firstContent = c_2.c(
            -1679870582, false, PrayerTimesFirstContent.INSTANCE
    );
    public static Function2 secondContent = c_2.c(
            266498646, false, PrayerTimesSecondContent.INSTANCE
    );
    public static Function2 thirdContent = c_2.c(
            -866666137, false, PrayerTimesThirdContent.INSTANCE
    );
    public static Function2 fourthContent = c_2.c(
            78778916, false, PrayerTimesFourthContent.INSTANCE
    );

    public final Function2 getFirstContent() {
        return firstContent;
    }

    public final Function2 getThirdContent() {
        return thirdContent;
    }
}
