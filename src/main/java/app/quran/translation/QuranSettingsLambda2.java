/*
 * Composable body that renders the Quran settings screen with every optional argument left null.
 * When the composer reports that the group can be skipped, it jumps to the group end instead.
 * Tracing, when active, brackets only the render path.
 */
package app.quran.translation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class QuranSettingsLambda2 implements Function2 {
    public static final QuranSettingsLambda2 INSTANCE = new QuranSettingsLambda2();

    @Override
    public Object invoke(Object o, Object o2) {
        render((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Inverse of the skip check in the sibling lambda. When it fails, only composer.skipToGroupEnd() runs.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1600877973, i, -1, "com.prinovan.qibla.ui.screen.settings.quran.ComposableSingletons$QuranSettingsFragmentKt.lambda-2.<anonymous> (QuranSettingsFragment.kt:244)");
            }
            QuranSettingsKt.showSettingsScreen(null, null, null, null, composer, 0, 15);
            // Both returns below leave the method, so skipToGroupEnd is reached only on the skip
            // path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
