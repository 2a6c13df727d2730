/*
 * Converts a slider fraction into a playback position, stores it in a MutableLongState and reports
 * it as SeekingStarted. When seeking is enabled and both the duration and the speed are positive,
 * the mapping goes through ChapterMarkersKt.fractionToPosition with the range and scale; otherwise
 * the position is the fraction times the duration.
 */
package app.player.queue;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;

import app.collections2.EpisodeList;
import app.player2.ChapterMarkersKt;
import app.player.state.SeekingStarted;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressToSeekLambda implements Function1 {
    public final int variant;
    public final boolean enabled;
    public final long duration;
    public final EpisodeList range;
    public final float scale;
    public final Function1 onChange;
    public final MutableFloatState speedState;
    public final MutableLongState positionState;

    public ProgressToSeekLambda(boolean enabled, long duration, EpisodeList range, float scale, Function1 onChange, MutableFloatState speedState, MutableLongState positionState, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.duration = duration;
        this.range = range;
        this.scale = scale;
        this.onChange = onChange;
        this.speedState = speedState;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Number argument throws ClassCastException.
        float progress = ((Number) value).floatValue();
        // Every variant maps the fraction the same way; without a usable state it is a plain share of the duration
        long target = this.enabled && this.duration > 0 && this.speedState.getFloatValue() > 0.0f ? ChapterMarkersKt.fractionToPosition(progress, this.duration, this.range, this.speedState.getFloatValue(), this.scale) : (long) (progress * ((float) this.duration));
        MutableLongState mutableLongState = this.positionState;
        // The state is written before the callback runs, so the event and anything reading the
        // state see the same value.
        mutableLongState.setLongValue(target);
        Function1 callback = this.onChange;
        // With no callback the position is still stored, just not reported.
        if (callback != null) {
            callback.invoke(new SeekingStarted(mutableLongState.getLongValue()));
        }
        return Unit.INSTANCE;
    }
}
