/*
 * Holds the eight arguments and two flag words of one BannerAdContent call and repeats that call
 * each time Compose invokes it with a Composer. The constructor copies values into public final
 * fields. invoke forwards them unchanged, except that padding is OR-ed with 1 and passed through
 * updateChangedFlags.
 */
package monetization.ui.ads;

import ads.AdLoadGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableInvoker implements Function2 {
    public final int $arg$elevation;
    public final boolean $arg$enabled;
    public final AdLoadGroup $arg$content;
    public final Modifier $arg$modifier;
    public final int $arg$padding;
    public final int $arg$maxLines;
    public final int $arg$minLines;
    public final boolean $arg$visible;
    public final boolean $arg$singleLine;
    public final boolean $arg$readOnly;
    
    /**
     * Constructor parameters follow BannerAdContent's argument order, not the field declaration
     * order above, and invoke forwards them in that same order; several share a type, so swapping
     * two here would pass silently.
     */
    public ScreenComposableInvoker (AdLoadGroup content, Modifier modifier, boolean enabled, boolean readOnly, int minLines, int maxLines, boolean singleLine, boolean visible, int padding, int elevation) {
         this.$arg$content = content;
         this.$arg$modifier = modifier;
         this.$arg$enabled = enabled;
         this.$arg$readOnly = readOnly;
         this.$arg$minLines = minLines;
         this.$arg$maxLines = maxLines;
         this.$arg$singleLine = singleLine;
         this.$arg$visible = visible;
         this.$arg$padding = padding;
         this.$arg$elevation = elevation;
    }
    
    /**
     * Example: padding 6 becomes 7 before updateChangedFlags, elevation is passed untouched, and
     * p2 is never read.
     */
    @Override
    public final Object invoke (Object p1, Object p2) {
        // p1 is the Composer; padding and elevation carry BannerAdContent's changed and default
        // flags, the changed flags marked as forced, as on recomposition.
        BannerAdContentKt.BannerAdContent(
                $arg$content, 
                $arg$modifier, 
                $arg$enabled,
                $arg$readOnly,
                $arg$minLines,
                $arg$maxLines,
                $arg$singleLine,
                $arg$visible,
                (Composer) p1,
                RecomposeScopeImplKt.updateChangedFlags($arg$padding | 1),
                $arg$elevation);
        return Unit.INSTANCE;
    }
}
