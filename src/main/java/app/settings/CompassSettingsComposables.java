package app.settings;

import i0.c_2;

import kotlin.jvm.functions.Function2;

public final class CompassSettingsComposables {

    public static final CompassSettingsComposables instance = new CompassSettingsComposables();

    /**
     * Each key here equals the first p_2.Q argument in the matching content class; change both
     * together.
     */
    public static Function2 firstContent = c_2.c(
            1640488963, false, CompassFirstContent.INSTANCE
    );
    public static Function2 secondContent = c_2.c(
            -149407101, false, CompassSecondContent.INSTANCE
    );
    public static Function2 thirdContent = c_2.c(
            -316296684, false, CompassThirdContent.INSTANCE
    );
    public static Function2 fourthContent = c_2.c(
            -1252265647, false, CompassFourthContent.INSTANCE
    );

    public final Function2 getFirstContent() {
        return firstContent;
    }

    /**
     * CompassFourthContent also reads this, so changes show up there too.
     */
    public final Function2 getThirdContent() {
        return thirdContent;
    }
}
