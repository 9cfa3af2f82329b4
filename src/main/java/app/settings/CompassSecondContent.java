package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CompassSecondContent implements Function2<m_2, Integer, Unit> {
    public static final CompassSecondContent INSTANCE = new CompassSecondContent();

    CompassSecondContent() {
    }

    /**
     * Renders the same screen with the same arguments as CompassThirdContent.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // Key -149407101 must stay equal to the key registered for secondContent in
            // CompassSettingsComposables.
            p_2.Q(-149407101, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$CompassSettingsFragmentKt.lambda-2.<anonymous> (CompassSettingsFragment.kt:152)");
        }
        CompassSettingsScreenKt.CompassSettingsScreen(false, null, false, null, false, null, null, composer, 0, 127);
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
