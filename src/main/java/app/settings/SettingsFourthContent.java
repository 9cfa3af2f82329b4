package app.settings;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import premium.benefits.AzkarScaffoldKt;

final class SettingsFourthContent implements Function2<m_2, Integer, Unit> {
    public static final SettingsFourthContent INSTANCE = new SettingsFourthContent();

    SettingsFourthContent() {
    }

    /**
     * Each p_2.Q call has a p_2.P call under the same p_2.H check, so if one block moves, move
     * both.
     */
    public final void invoke(m_2 composer, int i) {
        // nothing changed: skip this group
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (p_2.H()) {
            p_2.Q(-983589787, i, -1, "com.prinovan.qibla.ui.screen.settings.ComposableSingletons$SettingsFragmentKt.lambda-4.<anonymous> (SettingsFragment.kt:363)");
        }
        // Wraps the third content from SettingsComposables, read when this runs.
        AzkarScaffoldKt.AzkarScaffold(null, null, SettingsComposables.instance.getThirdContent(), composer, 384, 3);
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
