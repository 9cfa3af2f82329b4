package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class CompassFourthContent implements Function2<m_2, Integer, Unit> {
    public static final CompassFourthContent INSTANCE = new CompassFourthContent();

    CompassFourthContent() {
    }

    /**
     * Reads thirdContent through the shared instance at each call, not at class load, so static
     * field order does not matter here.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            // This key matches fourthContent's key in CompassSettingsComposables.
            p_2.Q(-1252265647, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$CompassSettingsFragmentKt.lambda-4.<anonymous> (CompassSettingsFragment.kt:160)");
        }
        AzkarScaffoldKt.AzkarScaffold(null, null, CompassSettingsComposables.instance.getThirdContent(), composer, 384, 3);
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
