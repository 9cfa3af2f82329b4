package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WidgetSecondContent implements Function2<m_2, Integer, Unit> {
    public static final WidgetSecondContent INSTANCE = new WidgetSecondContent();

    WidgetSecondContent() {
    }

    /**
     * Same call as WidgetThirdContent; both pass null, null, 0 and 3 to WidgetSettingsScreen.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // Key 709341007 mirrors secondContent's key in WidgetSettingsComposables.
            p_2.Q(709341007, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$WidgetSettingsFragmentKt.lambda-2.<anonymous> (WidgetSettingsFragment.kt:163)");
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
