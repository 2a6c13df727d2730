/*
 * Captures the arguments of a thumb icon button call so the call can be repeated later with
 * whatever composer invoke receives. invoke dispatches on variant: 0 calls ThumbDownIconButton,
 * and any other value calls ThumbUpIconButton, both with the stored click action, modifier,
 * enabled flag and size.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ThumbIconButtonContent implements Function2 {
    public final int variant;
    public final Function0 onClick;

    public ThumbIconButtonContent(Function0 function0, Modifier modifier2, boolean z, float f, int i, int i2, int i3) {
        this.variant = i3;
        this.onClick = function0;
        this.modifier = modifier2;
        this.enabled = z;
        this.size = f;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    public final Modifier modifier;
    public final boolean enabled;
    public final float size;
    public final int changedFlags;
    public final int changedFlags2;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        switch (variant) {
            case 0: {
                // Bit 0 is ORed in before updateChangedFlags, so stored flags of 6 reach it as 7,
                // while changedFlags2 passes unchanged.
                ThumbDownButtons.ThumbDownIconButton__jt2gSs(onClick, modifier, enabled, size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        changedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                ThumbUpButtons.ThumbUpIconButton__jt2gSs(onClick, modifier, enabled, size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
