/*
 * Packs the arguments of one of three composable calls into a Function2, so the call can run later
 * with a Composer and an int mask. The kind field chooses the target in invoke: 0 and 1 go to the
 * Surfaces helpers, and any other value goes to PlayerFullscreenTimeBarKt.renderLargeSlider. The
 * Object fields are shared slots whose real type depends on kind, so a field's name does not tell
 * what it holds. invoke casts each slot back to the type its target expects.
 */
package app.compose.ui;

import androidx.compose.foundation.b0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.State;

import app.collections2.EpisodeList;
import app.player.queue.PlayerFullscreenTimeBarKt;
import app.result.Tag2;
import graphics.ComposeShape;
import interaction.InteractionSource2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimatedDragLambda implements Function2 {
    /**
     * Set once by the constructor. The first constructor sets it to 2, and the second takes it
     * from its last argument.
     */
    public final int kind;
    public final float threshold;
    public final long timeNanos;
    public final boolean enabled;
    /**
     * Holds a Modifier for kinds 0 and 1 and an EpisodeList for kind 2. The callback, lastTime,
     * progress and velocity slots mix types in the same way.
     */
    public final Object state;
    public final float offsetPx;
    public final Object callback;
    public final boolean isExpanded;
    public final InteractionSource2 modifier;
    public final Object lastTime;
    public final Object progress;
    public final Object velocity;

    /**
     * Builds the kind 2 form, whose arguments reach renderLargeSlider in this same order.
     */
    public AnimatedDragLambda(float threshold, long timeNanos, boolean enabled, EpisodeList state, float offsetPx, Function1 callback, boolean isExpanded, InteractionSource2 modifier, MutableLongState lastTime, State progress, MutableFloatState velocity) {
        this.kind = 2;
        this.threshold = threshold;
        this.timeNanos = timeNanos;
        this.enabled = enabled;
        this.state = state;
        this.offsetPx = offsetPx;
        this.callback = callback;
        this.isExpanded = isExpanded;
        this.modifier = modifier;
        this.lastTime = lastTime;
        this.progress = progress;
        this.velocity = velocity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                return Surfaces.clickableSurface((Modifier) this.state, (ComposeShape) this.callback, this.timeNanos, this.threshold, (b0_2) this.lastTime, this.offsetPx, this.enabled, this.modifier, this.isExpanded, (Function0) this.progress, (Function2) this.velocity, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 1:
                // Uses the same slots as kind 0, except that progress is cast to Function1 instead
                // of Function0.
                return Surfaces.toggleableSurface((Modifier) this.state, (ComposeShape) this.callback, this.timeNanos, this.threshold, (b0_2) this.lastTime, this.offsetPx, this.enabled, this.modifier, this.isExpanded, (Function1) this.progress, (Function2) this.velocity, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return PlayerFullscreenTimeBarKt.renderLargeSlider(this.threshold, this.timeNanos, this.enabled, (EpisodeList) this.state, this.offsetPx, (Function1) this.callback, this.isExpanded, this.modifier, (MutableLongState) this.lastTime, (State) this.progress, (MutableFloatState) this.velocity, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }

    /**
     * Builds the surface form: kind 0 leads to clickableSurface and kind 1 to toggleableSurface.
     */
    public AnimatedDragLambda(Modifier state, ComposeShape callback, long timeNanos, float threshold, b0_2 lastTime, float offsetPx, boolean enabled, InteractionSource2 modifier, boolean isExpanded, Tag2 progress, Function2 velocity, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.timeNanos = timeNanos;
        this.threshold = threshold;
        this.lastTime = lastTime;
        this.offsetPx = offsetPx;
        this.enabled = enabled;
        this.modifier = modifier;
        this.isExpanded = isExpanded;
        this.progress = progress;
        this.velocity = velocity;
    }
}
