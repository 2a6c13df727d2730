/*
 * Restart callback for the four variant composables on an IconToggleButtons instance: it captures
 * one call's arguments, changed flags and defaults mask, and invoke replays that call on the
 * Composer it is given, then returns Unit whatever the variant does.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class VariantComposable implements Function2 {
    /**
     * Selects the variant: 0 Secondary, 1 Accent, 2 Inverse, anything else Primary, matching
     * ToggleComposable's order but not StyledComposable's.
     */
    public final int kind;
    public final IconToggleButtons owner;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Function2 leadingContent;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 trailingContent;
    public final float size;
    /**
     * Flags from the original call; every branch sets bit 0 before
     * RecomposeScopeImplKt.updateChangedFlags, so 6 is passed on as updateChangedFlags(7).
     */
    public final int changed;
    /**
     * Passed through to the variant unchanged in every branch.
     */
    public final int defaults;

    public VariantComposable(IconToggleButtons owner, boolean checked, Function1 onCheckedChange, Function2 leadingContent, Modifier modifier, boolean enabled, Function2 trailingContent, float size, int changed, int defaults, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.leadingContent = leadingContent;
        this.modifier = modifier;
        this.enabled = enabled;
        this.trailingContent = trailingContent;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch unboxes the second argument without using it, so only its type matters:
        // anything that is not a Number throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                this.owner.Secondary_au3_HiA(this.checked, this.onCheckedChange, this.leadingContent, this.modifier, this.enabled, this.trailingContent, this.size, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                this.owner.Accent_au3_HiA(this.checked, this.onCheckedChange, this.leadingContent, this.modifier, this.enabled, this.trailingContent, this.size, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                this.owner.Inverse_au3_HiA(this.checked, this.onCheckedChange, this.leadingContent, this.modifier, this.enabled, this.trailingContent, this.size, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Covers kind 3 and any other unmatched value, including negatives.
            default:
                ((Number) obj2).intValue();
                this.owner.Primary_au3_HiA(this.checked, this.onCheckedChange, this.leadingContent, this.modifier, this.enabled, this.trailingContent, this.size, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
