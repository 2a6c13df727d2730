/*
 * One closure class for four icon-content variants of IconToggleButtons, chosen by kind at
 * construction; invoke passes size, checked state, both content slots, the Composer and the
 * unboxed int to the chosen variant and returns its result.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StyledComposable implements Function2 {
    public final int kind;
    public final float size;
    public final boolean checked;
    public final Function2 leadingContent;
    public final Function2 trailingContent;

    public StyledComposable(float size, boolean checked, Function2 leadingContent, Function2 trailingContent, int kind) {
        this.kind = kind;
        this.size = size;
        this.checked = checked;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 selects accent, 1 primary and 2 inverse; any other value, such as 3 or -1, falls
        // to the secondary variant, so an out-of-range kind never fails.
        switch (this.kind) {
            case 0:
                return IconToggleButtons.accentIconContent(this.size, this.checked, this.leadingContent, this.trailingContent, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return IconToggleButtons.primaryIconContent(this.size, this.checked, this.leadingContent, this.trailingContent, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return IconToggleButtons.inverseIconContent(this.size, this.checked, this.leadingContent, this.trailingContent, (Composer) obj, ((Number) obj2).intValue());
            default:
                return IconToggleButtons.secondaryIconContent(this.size, this.checked, this.leadingContent, this.trailingContent, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
