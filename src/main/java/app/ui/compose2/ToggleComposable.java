/*
 * One closure class for four IconToggleButtons button variants; it captures a toggle's checked
 * state, change callback, modifier, enabled flag, size and both content slots, and invoke forwards
 * them with the Composer and unboxed int to the variant that kind selects.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ToggleComposable implements Function2 {
    /**
     * Chooses the variant in invoke; it comes last among the constructor's parameters.
     */
    public final int kind;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final float size;
    public final Function2 leadingContent;
    public final Function2 trailingContent;

    public ToggleComposable(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, float size, Function2 leadingContent, Function2 trailingContent, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The mapping differs from StyledComposable: here 0 is secondary, 1 accent and 2 inverse,
        // while any other kind, such as 3, reaches primary. The callee's return value is passed
        // back unchanged.
        switch (this.kind) {
            case 0:
                // The second argument must be a Number or the cast throws.
                return IconToggleButtons.secondaryButton(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.size, this.leadingContent, this.trailingContent, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return IconToggleButtons.accentButton(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.size, this.leadingContent, this.trailingContent, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return IconToggleButtons.inverseButton(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.size, this.leadingContent, this.trailingContent, (Composer) obj, ((Number) obj2).intValue());
            default:
                return IconToggleButtons.primaryButton(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.size, this.leadingContent, this.trailingContent, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
