/*
 * Restart lambda for LiskovSeasonTabRow. It captures every argument of one call and, when invoked
 * with a Composer, calls the composable again with the same values. Only the changed flags differ:
 * their lowest bit is set before updateChangedFlags, while the defaults mask passes through
 * untouched.
 */
package tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class SeasonTabRowContent implements Function2 {

    public final int $$changedArg;

    public final long $indicatorWidthArg;

    public final String $titleArg;

    public final Function1<Integer, Unit> $onSelectArg;

    public final int $selectedIndexArg;

    public final boolean $scrollableArg;

    public final List<String> $itemsArg;

    public final Modifier $modifierArg;

    public final int $$defaultsArg;

    /**
     * Parameters arrive in the composable's own order; changedFlags and defaultsFlags are the
     * bitmasks of the captured call.
     */
    public SeasonTabRowContent(List items, Function1 onSelect, Modifier modifier, int selectedIndex, boolean scrollable, long indicatorWidth, String title, int changedFlags, int defaultsFlags) {
        this.$itemsArg = items;
        this.$onSelectArg = onSelect;
        this.$modifierArg = modifier;
        this.$selectedIndexArg = selectedIndex;
        this.$scrollableArg = scrollable;
        this.$indicatorWidthArg = indicatorWidth;
        this.$titleArg = title;
        this.$$changedArg = changedFlags;
        this.$$defaultsArg = defaultsFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        long indicatorWidth = this.$indicatorWidthArg;
        String title = this.$titleArg;
        // Example: changed flags 0b0110 become 0b0111 before updateChangedFlags, and every other
        // argument is forwarded unchanged.
        LiskovSeasonTabRowKt.LiskovSeasonTabRow_cd68TDI(this.$itemsArg, this.$onSelectArg, this.$modifierArg, this.$selectedIndexArg, this.$scrollableArg, indicatorWidth, title, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changedArg | 1), this.$$defaultsArg);
        return Unit.INSTANCE;
    }
}
