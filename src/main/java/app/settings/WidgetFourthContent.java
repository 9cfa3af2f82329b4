package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class WidgetFourthContent implements Function2<m_2, Integer, Unit> {
    public static final WidgetFourthContent INSTANCE = new WidgetFourthContent();

    WidgetFourthContent() {
    }

    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // 812312257 pairs with the fourthContent registration in WidgetSettingsComposables.
            p_2.Q(812312257, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$WidgetSettingsFragmentKt.lambda-4.<anonymous> (WidgetSettingsFragment.kt:171)");
        }
        // Passes the third content from WidgetSettingsComposables, read at call time.
        AzkarScaffoldKt.AzkarScaffold(null, null, WidgetSettingsComposables.instance.getThirdContent(), composer, 384, 3);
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
