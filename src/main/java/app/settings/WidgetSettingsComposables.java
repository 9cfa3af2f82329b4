package app.settings;

import i0.c_2;

import kotlin.jvm.functions.Function2;

public final class WidgetSettingsComposables {

    public static final WidgetSettingsComposables instance = new WidgetSettingsComposables();

    /**
     * These run in declaration order after instance. Each key pairs with the p_2.Q key in its
     * Widget content class.
     */
    public static Function2 firstContent = c_2.c(
            -1207134103, false, WidgetFirstContent.INSTANCE
    );
    public static Function2 secondContent = c_2.c(
            709341007, false, WidgetSecondContent.INSTANCE
    );
    public static Function2 thirdContent = c_2.c(
            -1512799842, false, WidgetThirdContent.INSTANCE
    );
    public static Function2 fourthContent = c_2.c(
            812312257, false, WidgetFourthContent.INSTANCE
    );

    public final Function2 getFirstContent() {
        return firstContent;
    }

    public final Function2 getThirdContent() {
        return thirdContent;
    }
}
