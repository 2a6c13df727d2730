/*
 * Restarts one of four seek and skip icon buttons. Variant 0 re-calls
 * Backward10sIconButton_hGBTI10, 1 SkipPreviousIconButton_hGBTI10, 2 SkipNextIconButton_hGBTI10,
 * and any other value Forward10sIconButton_hGBTI10. All four receive the same captured callback,
 * modifier, enabled flag, icon size and tint flag. The boxed int Compose passes is unboxed and
 * discarded. The captured change mask, with its lowest bit set, goes through updateChangedFlags,
 * and the default mask is forwarded unchanged.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class SeekIconButtonLambda implements Function2 {
    /**
     * Values 0, 1 and 2 pick specific buttons. Any other value, including negatives, picks the
     * forward button.
     */
    public final int variant;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Forwarded to the callee unchanged, with no scaling here.
     */
    public final float iconSize;
    /**
     * Passed straight through; what the flag changes is up to the called button.
     */
    public final boolean tinted;
    public final int changedFlags;
    public final int defaultFlags;

    public SeekIconButtonLambda(Function0 onClick, Modifier modifier, boolean enabled, float iconSize, boolean tinted, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.iconSize = iconSize;
        this.tinted = tinted;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: a captured changedFlags of 2 becomes 3 before updateChangedFlags, so
                // the re-call carries the force bit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SkipIconButtonKt.Backward10sIconButton_hGBTI10(this.onClick, this.modifier, this.enabled, this.iconSize, this.tinted, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SkipIconButtonKt.SkipPreviousIconButton_hGBTI10(this.onClick, this.modifier, this.enabled, this.iconSize, this.tinted, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SkipIconButtonKt.SkipNextIconButton_hGBTI10(this.onClick, this.modifier, this.enabled, this.iconSize, this.tinted, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Catches every variant not handled above, so a value of 3 or larger selects the
            // forward button.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SkipIconButtonKt.Forward10sIconButton_hGBTI10(this.onClick, this.modifier, this.enabled, this.iconSize, this.tinted, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
