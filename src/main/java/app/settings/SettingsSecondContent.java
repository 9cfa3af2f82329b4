package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SettingsSecondContent implements Function2<m_2, Integer, Unit> {
    public static final SettingsSecondContent INSTANCE = new SettingsSecondContent();

    SettingsSecondContent() {
    }

    /**
     * Same screen and arguments as SettingsThirdContent; only the key and string differ.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // 1953064819 must match secondContent's key in SettingsComposables.
            p_2.Q(1953064819, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$SettingsFragmentKt.lambda-2.<anonymous> (SettingsFragment.kt:355)");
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
