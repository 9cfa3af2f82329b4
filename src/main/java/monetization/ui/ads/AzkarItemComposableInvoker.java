package monetization.ui.ads;

import ads.NativeAdLoader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of one renderAdContent call (NativeAdContent.kt): nine parameters, then
 * its changed and default flags (fromIndex, toIndex), so Compose can repeat the call.
 */
public final class AzkarItemComposableInvoker implements Function2 {
    public final NativeAdLoader $arg$state;                   // 0
    public final int            $arg$index;                   // 1
    public final Modifier       $arg$modifier;                // 2
    public final Integer        $arg$title;                   // 3
    public final int            $arg$count;                   // 4
    public final boolean        $arg$selected;                // 5
    public final boolean        $arg$expanded;                // 6
    public final Function1      $arg$onClick;                 // 7
    public final boolean        $arg$enabled;                 // 8
    public final int            $arg$fromIndex;               // 9
    public final int            $arg$toIndex;                 // 10

    /**
     * title is a boxed Integer, so it may hold null. All the other numbers are primitives.
     */
    public AzkarItemComposableInvoker(
            NativeAdLoader state, int index, Modifier modifier, Integer title,
            int count, boolean selected, boolean expanded, Function1 onClick,
            boolean enabled, int fromIndex, int toIndex
    ) {
        this.$arg$state = state;
        this.$arg$index = index;
        this.$arg$modifier = modifier;
        this.$arg$title = title;
        this.$arg$count = count;
        this.$arg$selected  = selected;
        this.$arg$expanded  = expanded;
        this.$arg$onClick = onClick;
        this.$arg$enabled = enabled;
        this.$arg$fromIndex = fromIndex;
        this.$arg$toIndex = toIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the Composer; the changed flags are marked as forced, as on recomposition.
      // onContentShown (bit 512 of the default mask) keeps its default.
        NativeAdContentKt.renderAdContent(
                $arg$state, $arg$index, $arg$modifier, $arg$title, $arg$count,
                $arg$selected, $arg$expanded, $arg$onClick, $arg$enabled,
                null, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags($arg$fromIndex | 1), $arg$toIndex | 512);
        return Unit.INSTANCE;
    }
}
