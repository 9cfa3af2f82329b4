/*
 * Holds four shared composable lambdas for the prayer-times alarm settings UI: a banner-ad slot,
 * two Fajr previews, and a preview wrapped in a scaffold. Each lambda is created once when the
 * class loads and reused on every call, and two of them are exposed through getters.
 */
package app.alarm;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class PrayerTimesAlarmComposables {
    public static final PrayerTimesAlarmComposables INSTANCE = new PrayerTimesAlarmComposables();
    /**
     * Each key passed here is the same number that the matching lambda's render method passes to
     * traceEventStart.
     */
    public static Function2 screenContent = ComposableLambdaKt.composableLambdaInstance(1553520306, false, ScreenContentLambda.INSTANCE);
    public static Function2 previewContent = ComposableLambdaKt.composableLambdaInstance(1597911767, false, PreviewContentLambda.INSTANCE);
    public static Function2 previewContentAlt = ComposableLambdaKt.composableLambdaInstance(-725653720, false, PreviewContentAltLambda.INSTANCE);
    /**
     * PreviewSettingsLambda reads previewContentAlt through getPreviewContentAlt at render time,
     * not while the class loads, so the order of these fields does not affect it.
     */
    public static Function2 previewSettings = ComposableLambdaKt.composableLambdaInstance(-1058675675, false, PreviewSettingsLambda.INSTANCE);

    public final Function2 getScreenContent() {
        return screenContent;
    }

    public final Function2 getPreviewContentAlt() {
        return previewContentAlt;
    }
}
