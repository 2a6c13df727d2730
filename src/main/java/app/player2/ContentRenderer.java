/*
 * Adapts one of four slider-thumb renderers to a three-argument function that takes a SliderState,
 * a Composer and an Integer of change flags. The variant chosen at construction decides which
 * renderer invoke forwards to. The stored interaction source and enabled flag are passed along
 * unchanged on every call.
 */
package app.player2;

import androidx.compose.runtime.Composer;

import app.interaction.InteractionSource;
import app.lambdas2.SliderState;
import app.player.queue.PlayerFullscreenTimeBarKt;
import app.player.queue.PlayerProgressPanelKt2;
import app.player.ui.PlayerScreenKt;

import kotlin.jvm.functions.Function3;

public final class ContentRenderer implements Function3 {
    /**
     * Chooses the branch in invoke. Values 0, 1 and 2 pick specific renderers, and any other value
     * falls through to the default branch.
     */
    public final int variant;
    public final InteractionSource interactionSource;
    public final boolean enabled;

    public ContentRenderer(InteractionSource interactionSource, boolean z, int i) {
        this.variant = i;
        this.interactionSource = interactionSource;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        SliderState sliderState = (SliderState) obj;
        Composer composer = (Composer) obj2;
        // The third argument must be a non-null Integer, because unboxing null throws
        // NullPointerException before any renderer runs.
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return VideoPlayerTimeBarKt.sliderThumb(this.interactionSource, this.enabled, sliderState, composer, intValue);
            case 1:
                return PlayerScreenKt.playerProgressItemAction(this.interactionSource, this.enabled, sliderState, composer, intValue);
            case 2:
                return PlayerFullscreenTimeBarKt.renderSliderThumb(this.interactionSource, this.enabled, sliderState, composer, intValue);
            default:
                return PlayerProgressPanelKt2.sliderThumb(this.interactionSource, this.enabled, sliderState, composer, intValue);
        }
    }
}
