package app.settings;

import i0.c_2;

import kotlin.jvm.functions.Function2;

public final class SettingsComposables {

    public static final SettingsComposables instance = new SettingsComposables();

    /**
     * Keys here must equal those each content class passes to p_2.Q. The instance field is
     * initialized before these.
     */
    public static Function2 firstContent = c_2.c(
            -35578219, false, SettingsFirstContent.INSTANCE
    );
    public static Function2 secondContent = c_2.c(
            1953064819, false, SettingsSecondContent.INSTANCE
    );
    public static Function2 thirdContent = c_2.c(
            89776386, false, SettingsThirdContent.INSTANCE
    );
    public static Function2 fourthContent = c_2.c(
            -983589787, false, SettingsFourthContent.INSTANCE
    );

    public final Function2 getFirstContent() { return firstContent; }
    /**
     * SettingsFourthContent calls this getter on each invocation.
     */
    public final Function2 getThirdContent() { return thirdContent; }
}
