/*
 * Deferred call to tabRowContent that holds the tabs, the selected colour, the mutable selected
 * index state and a selection callback. It runs when invoked with a Composer.
 */
package tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabSelectionLambda implements Function2 {
    public final List tabs;
    public final long selectedColor;
    /**
     * The state object is shared with its creator, so index changes made through it are seen by
     * both sides.
     */
    public final MutableIntState selectedIndexState;
    public final Function1 onSelect;

    public TabSelectionLambda(List tabs, long selectedColor, MutableIntState selectedIndexState,
                              Function1 onSelect) {
        this.tabs = tabs;
        this.selectedColor = selectedColor;
        this.selectedIndexState = selectedIndexState;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxing requires a non-null Integer. The value is forwarded as-is, without
        // updateChangedFlags.
        int changedHint = (Integer) p2;
        // Returns whatever tabRowContent returns.
        return LiskovSeasonTabRowKt.tabRowContent(this.tabs, this.selectedColor,
                this.selectedIndexState, this.onSelect, (Composer) p1, changedHint);
    }
}
