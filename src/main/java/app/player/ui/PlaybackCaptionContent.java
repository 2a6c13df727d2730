/*
 * Captures one call to RestoreState.PlaybackCaption_K2djEUw and repeats it with the Composer
 * passed to invoke. The call takes the caption list, position and duration in milliseconds,
 * modifier, ButtonContentSpec style, and the visibility and fullscreen flags.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import buttons.ButtonContentSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaybackCaptionContent implements Function2 {
    public final List captions;
    public final long positionMs;
    public final long durationMs;
    public final rm.t modifier;
    public final ButtonContentSpec style;
    public final boolean visible;
    public final boolean isFullscreen;
    public final int changed;
    public final int defaults;

    public PlaybackCaptionContent(List captions, long positionMs, long durationMs, rm.t modifier, ButtonContentSpec style, boolean visible, boolean isFullscreen, int changed, int defaults) {
        this.captions = captions;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.modifier = modifier;
        this.style = style;
        this.visible = visible;
        this.isFullscreen = isFullscreen;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Setting the low bit of changed makes the repeated call run rather than skip. The order
        // here must match PlaybackCaption_K2djEUw, where the two longs could be swapped without a
        // compile error.
        RestoreState.PlaybackCaption_K2djEUw(this.captions, this.positionMs, this.durationMs, this.modifier, this.style, this.visible, this.isFullscreen, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
