/*
 * Restarts one of two play/pause player icon composables. Variant 0 re-calls
 * PlayPausePlayerIconButton_hGBTI10, and any other value re-calls the inverse button. Both receive
 * the captured callback, player state, modifier, icon size and enabled flag. The boxed int Compose
 * passes to invoke is unboxed and discarded. Instead, the captured change mask, with its lowest
 * bit set, goes through updateChangedFlags, and the default mask passes as is.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PlayPausePlayerIconLambda implements Function2 {
    /**
     * Only 0 is tested. Every other value, negative included, selects the inverse button.
     */
    public final int variant;
    public final Function0 onClick;
    public final PlayPauseState playerState;
    public final Modifier modifier;
    /**
     * Forwarded to the callee unchanged, with no unit conversion here.
     */
    public final float iconSize;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public PlayPausePlayerIconLambda(Function0 onClick, PlayPauseState playerState, Modifier modifier, float iconSize, boolean enabled, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.playerState = playerState;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: a captured changedFlags of 0 reaches the button as
                // updateChangedFlags(1), which carries the force bit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlayPauseButtons.PlayPausePlayerIconButton_hGBTI10(this.onClick, this.playerState, this.modifier, this.iconSize, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Both branches forward identical arguments; only the called composable differs.
                PlayPauseButtons.PlayPausePlayerIconInverseButton_hGBTI10(this.onClick, this.playerState, this.modifier, this.iconSize, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
