package app.quran.translation;

import a0.m_2;
import a0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class QuranSettingsLambda2 implements Function2 {
    public static final QuranSettingsLambda2 INSTANCE = new QuranSettingsLambda2();

    @Override
    public Object invoke(Object o, Object o2) {
        render((m_2) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(m_2 composer, int i) {
        // Inverse of the skip check in the sibling lambda. When it fails, only composer.K() runs.
        if ((i & 3) != 2 || !composer.i()) {
            if (p_2.H()) {
                p_2.Q(1600877973, i, -1, "com.prinovan.qibla.ui.screen.settings.quran.ComposableSingletons$QuranSettingsFragmentKt.lambda-2.<anonymous> (QuranSettingsFragment.kt:244)");
            }
            // All four leading arguments are null.
            QuranSettingsKt.showSettingsScreen(null, null, null, null, composer, 0, 15);
            if (p_2.H()) {
                // Both paths return, so the K() call below is never reached after rendering.
                p_2.P();
                return;
            }
            return;
        }
        composer.K();
    }
}
