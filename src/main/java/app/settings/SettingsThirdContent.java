package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SettingsThirdContent implements Function2<m_2, Integer, Unit> {
    public static final SettingsThirdContent INSTANCE = new SettingsThirdContent();

    SettingsThirdContent() {
    }

    /**
     * SettingsFourthContent nests this through getThirdContent, so it renders in two places.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // Keep this key equal to thirdContent's key in SettingsComposables.
            p_2.Q(89776386, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$SettingsFragmentKt.lambda-3.<anonymous> (SettingsFragment.kt:364)");
        }
        SettingsScreenKt.SettingsScreen(false, null, null, composer, 0, 7);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(m_2 composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
