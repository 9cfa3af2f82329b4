package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CompassThirdContent implements Function2<m_2, Integer, Unit> {
    public static final CompassThirdContent INSTANCE = new CompassThirdContent();

    CompassThirdContent() {
    }

    /**
     * This output also appears inside CompassFourthContent, which passes this content to
     * AzkarScaffold.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // Keep -316296684 in step with thirdContent's key in CompassSettingsComposables.
            p_2.Q(-316296684, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$CompassSettingsFragmentKt.lambda-3.<anonymous> (CompassSettingsFragment.kt:161)");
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
