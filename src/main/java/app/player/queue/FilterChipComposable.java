/*
 * Captures every argument of one chip-style composable call so it can be run again later as a
 * Function2 that takes the composer and an Integer. The constructor used fixes mode. Mode 0
 * re-enters LargePlayerNestedTabsKt2.updateLargePlayerNestedTab and returns its result. Mode 1
 * re-enters OutlineFilterChip and returns Unit.
 */
package app.player.queue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.glance.chip.OutlineFilterChipKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterChipComposable implements Function2 {
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final String secondaryLabel;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    // 0 restarts the nested tab composable, 1 restarts OutlineFilterChip
    public final int mode;

    /**
     * Takes secondaryLabel before modifier, and that parameter order alone tells this overload
     * from the mode 1 one, so swapping those two arguments at a call site changes which composable
     * is restarted.
     */
    public FilterChipComposable(String label, boolean selected, Function0 onClick, String secondaryLabel, Modifier modifier, int changedFlags, int defaultFlags) {
        this.mode = 0;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.secondaryLabel = secondaryLabel;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes modifier before secondaryLabel, the same order in which OutlineFilterChip receives
     * them below.
     */
    public FilterChipComposable(String label, boolean selected, Function0 onClick, Modifier modifier, String secondaryLabel, int changedFlags, int defaultFlags) {
        this.mode = 1;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.secondaryLabel = secondaryLabel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return LargePlayerNestedTabsKt2.updateLargePlayerNestedTab(this.label, this.selected, this.onClick, this.secondaryLabel, this.modifier, composer, this.changedFlags, this.defaultFlags);
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the captured flags before updateChangedFlags, so 4 becomes 5.
                // defaultFlags passes through unchanged, while mode 0 forwards both flag words
                // raw.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int aux = this.defaultFlags;
                OutlineFilterChipKt.OutlineFilterChip(this.label, this.selected, this.onClick, this.modifier, this.secondaryLabel, composer, changed, aux);
                return Unit.INSTANCE;
            }
        }
    }
}
