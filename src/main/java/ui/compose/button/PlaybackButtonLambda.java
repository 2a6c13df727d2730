/*
 * Restarts one of two ten-second playback buttons. Variant 0 re-calls Backward10sPlaybackButton,
 * and any other value re-calls Forward10sPlaybackButton. Both receive the captured callback,
 * modifier, size spec, content description and enabled flag. The boxed int from Compose is unboxed
 * and ignored. The captured change mask, with the lowest bit ORed in, goes through
 * updateChangedFlags, and the default mask passes unchanged.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PlaybackButtonLambda implements Function2 {
    /**
     * Only 0 selects the backward button. Every other value selects the forward one.
     */
    public final int variant;
    public final Function0 onClick;
    public final Modifier modifier;
    public final PlaybackButtonSize skipSpec;
    /**
     * Passed to the callee exactly as captured; no value is substituted here.
     */
    public final String contentDescription;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public PlaybackButtonLambda(Function0 onClick, Modifier modifier, PlaybackButtonSize skipSpec, String contentDescription, boolean enabled, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.skipSpec = skipSpec;
        this.contentDescription = contentDescription;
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
                // Example: a captured changedFlags of 6 becomes 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SkipIconButtonKtKt.Backward10sPlaybackButton(this.onClick, this.modifier, this.skipSpec, this.contentDescription, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SkipIconButtonKtKt.Forward10sPlaybackButton(this.onClick, this.modifier, this.skipSpec, this.contentDescription, this.enabled, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
