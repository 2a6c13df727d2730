/*
 * Captures every argument of a scrollable tab row call and replays it when invoked with a
 * Composer. Bit 0 of the changed mask is forced so that the callee runs, and the default mask is
 * forwarded untouched.
 */
package tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class ScrollableTabRowLambda implements Function2 {
    /**
     * Index of the selected tab, passed unchanged as the first argument.
     */
    public final int selectedTab;
    public final Modifier modifier;
    public final long containerColor;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final TabRowDefaults tabStyle;
    public final Function3 tabContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 divider;
    /**
     * changedFlags is stored raw and adjusted only at invoke time, while defaultFlags is never
     * altered.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ScrollableTabRowLambda(int selectedTab, Modifier modifier, long containerColor,
                                  float horizontalPadding, float verticalPadding, TabRowDefaults tabStyle,
                                  Function3 tabContent, Function2 leadingContent, Function2 trailingContent,
                                  Function2 divider, int changedFlags, int defaultFlags) {
        this.selectedTab = selectedTab;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.tabStyle = tabStyle;
        this.tabContent = tabContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.divider = divider;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The argument order must match the callee exactly, with the Composer placed between
        // divider and the two masks. For example, changedFlags 6 becomes 6 | 1 = 7 before
        // updateChangedFlags.
        LiskovScrollableTabRowKt.LiskovScrollableTabRow_9omX_j8(this.selectedTab, this.modifier,
                this.containerColor, this.horizontalPadding, this.verticalPadding, this.tabStyle,
                this.tabContent, this.leadingContent, this.trailingContent, this.divider,
                (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                this.defaultFlags);
        // The callee's return value is not used, and Unit.a is returned instead.
        return Unit.a;
    }
}
