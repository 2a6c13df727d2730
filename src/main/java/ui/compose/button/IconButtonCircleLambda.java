/*
 * Stores every argument of a circular icon-button call so that call can be repeated later, the way
 * a restart callback is. invoke reruns CloseIconButtonCircle when kind is 0 and
 * ShareIconButtonCircle for any other kind. Both calls receive the stored values, the adjusted
 * change flags and extraFlags unchanged. All fields are set once in the constructor and never
 * modified afterwards.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonCircleLambda implements Function2
{
    public final int kind;
    public final int changedFlags;
    public final String contentDescription;
    public final boolean enabled;
    public final int extraFlags;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final Function0 onClick;
    public final Modifier modifier;
    
    public IconButtonCircleLambda(final Function0 onClick, final Modifier modifier, final boolean enabled, final String contentDescription, final long firstColor, final long secondColor, final long thirdColor, final int changedFlags, final int extraFlags, final int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.kind;
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0 is set before the flags pass through Compose's updateChangedFlags, so the repeated
        // call counts as forced and the stored flags are adapted for reuse.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        switch (variant) {
            case 0: {
                CloseIconButtons.CloseIconButtonCircle_vtnTUvE(this.onClick, this.modifier, this.enabled, this.contentDescription, this.firstColor, this.secondColor, this.thirdColor, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, so any nonzero kind draws the share button.
            default: {
                ShareIconButtons.ShareIconButtonCircle_vtnTUvE(this.onClick, this.modifier, this.enabled, this.contentDescription, this.firstColor, this.secondColor, this.thirdColor, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
