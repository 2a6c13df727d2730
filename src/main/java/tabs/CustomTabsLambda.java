/*
 * Deferred call to one of two custom tab composables, chosen by kind and run when invoked with a
 * Composer. The tab list, selected index and callback are forwarded unchanged.
 */
package tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomTabsLambda implements Function2 {
    public final int kind;
    public final List tabs;
    public final int selectedIndex;
    public final Function1 onTabSelected;
    public final int flags;

    /**
     * The constructor takes kind last even though it is the first field, so callers must keep this
     * argument order.
     */
    public CustomTabsLambda(List tabs, int selectedIndex, Function1 onTabSelected, int flags, int kind) {
        this.kind = kind;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onTabSelected = onTabSelected;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // Setting bit 0 asks the callee to run rather than skip; for example, flags 0 becomes 1
        // before updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // kind 0 selects DefaultCustomTabs, and 1 or any other value falls through to
        // ForYouCustomTabs.
        switch (this.kind) {
            case 0:
                CustomTabsKt.DefaultCustomTabs(this.tabs, this.selectedIndex, this.onTabSelected, (Composer) p1, updatedChanged);
                break;
            case 1:
            default:
                ForYouTabs.ForYouCustomTabs(this.tabs, this.selectedIndex, this.onTabSelected, (Composer) p1, updatedChanged);
                break;
        }
        // Returns Unit.a whichever branch ran.
        return Unit.a;
    }
}
