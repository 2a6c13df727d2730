/*
 * Wraps one call to the compact video controls as a two-argument Compose function that takes a
 * Composer and an Integer of changed flags. The UI state, callbacks, modifier, enabled flag and
 * both flag words are captured at construction. The kind field picks the path that invoke takes.
 * All fields are final, so every call to invoke reuses the same arguments.
 */
package app.video.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class CompactVideoPlayerControlsLambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;
    public final PlayerControlCallbacks state;
    public final VideoUiState controls;
    /**
     * Selector for invoke: 0 runs CompactVideoPlayerControls again, and any other value delegates
     * to runControlsContent.
     */
    public final int kind;

    public CompactVideoPlayerControlsLambda(final VideoUiState videoUiState, final PlayerControlCallbacks playerControlCallbacks, final Modifier modifier2, final boolean enabled, final int changedFlags, final int defaultFlags, final int kind) {
        this.kind = kind;
        this.controls = videoUiState;
        this.state = playerControlCallbacks;
        this.modifier = modifier2;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final int kind = this.kind;
        switch (kind) {
            default: {
                final Composer composer = (Composer)composerArg;
                ((Integer)changedArg).getClass();
                // Returns whatever runControlsContent yields rather than Unit, and passes the
                // captured flag words on unchanged.
                return CompactVideoPlayerControlsKt.runControlsContent(this.controls, this.state, this.modifier, this.enabled, composer, this.changedFlags, this.defaultFlags);
            }
            case 0: {
                final Composer composer2 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Sets bit 0 before normalising the flags through updateChangedFlags. Bit 0 is the
                // bit that the composables in this program pass to shouldExecute as its second
                // argument. For example, flags of 4 become 5.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                CompactVideoPlayerControlsKt.CompactVideoPlayerControls(this.controls, this.state, this.modifier, this.enabled, composer2, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
