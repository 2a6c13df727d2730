/*
 * Re-invokes a circular icon button composable with the arguments captured at construction, each
 * time the composer calls it with a Composer and an Integer. variant chooses the target, and both
 * targets receive the same argument list in the same order.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonCircleComposable implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final rm.t modifier;
    public final boolean enabled;
    public final String contentDescription;
    public final long iconColor;
    public final long containerColor;
    public final long borderColor;
    /**
     * Flags from the original call. invoke reuses these stored flags because the Integer it
     * receives is unboxed and then discarded.
     */
    public final int changed;
    public final int defaults;

    public IconButtonCircleComposable(Function0 onClick, rm.t modifier, boolean enabled, String contentDescription, long iconColor, long containerColor, long borderColor, int changed, int defaults, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
        this.iconColor = iconColor;
        this.containerColor = containerColor;
        this.borderColor = borderColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Variant 0 restarts the close button, any other variant the share button.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj must be a Composer and obj2 an Integer; any other type throws
                // ClassCastException, and a null obj2 fails when intValue is called.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set on the stored flags and the result goes through
                // updateChangedFlags, while defaults is passed on as stored.
                CloseIconButtons.CloseIconButtonCircle_vtnTUvE(this.onClick, this.modifier, this.enabled, this.contentDescription, this.iconColor, this.containerColor, this.borderColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ShareIconButtonCircleKt.ShareIconButtonCircle_vtnTUvE(this.onClick, this.modifier, this.enabled, this.contentDescription, this.iconColor, this.containerColor, this.borderColor, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
