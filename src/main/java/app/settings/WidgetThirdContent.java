package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WidgetThirdContent implements Function2<m_2, Integer, Unit> {
    public static final WidgetThirdContent INSTANCE = new WidgetThirdContent();

    WidgetThirdContent() {
    }

    /**
     * This content is also rendered inside the WidgetFourthContent scaffold.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // Keep -1512799842 aligned with thirdContent's key in WidgetSettingsComposables.
            p_2.Q(-1512799842, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$WidgetSettingsFragmentKt.lambda-3.<anonymous> (WidgetSettingsFragment.kt:172)");
        }
        WidgetSettingsKt.WidgetSettingsScreen(null, null, composer, 0, 3);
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
