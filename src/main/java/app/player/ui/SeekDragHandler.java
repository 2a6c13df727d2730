/*
 * Turns a seek-bar drag, given as a float fraction of the track, into a playback position in
 * milliseconds and stores it in positionState. Each call first reports the position held before
 * this drag step to the listener, tagged with sourceId. It then delegates to
 * ChapterMarkersKt.positionForFraction with the chapters, track width and snapThreshold, or scales
 * the fraction linearly by durationMs.
 */
package app.player.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;

import java.util.List;

import app.player.ui2.PlayerEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekDragHandler implements Function1 {
    public final PlayerEventListener listener;
    public final String sourceId;
    public final boolean scrubEnabled;
    public final long durationMs;
    public final List chapters;
    public final float snapThreshold;
    public final MutableLongState positionState;
    public final MutableFloatState trackWidthState;

    public SeekDragHandler(PlayerEventListener listener, String sourceId, boolean scrubEnabled, long durationMs, List chapters, float snapThreshold, MutableLongState positionState, MutableFloatState trackWidthState) {
        this.listener = listener;
        this.sourceId = sourceId;
        this.scrubEnabled = scrubEnabled;
        this.durationMs = durationMs;
        this.chapters = chapters;
        this.snapThreshold = snapThreshold;
        this.positionState = positionState;
        this.trackWidthState = trackWidthState;
    }

    @Override
    public final Object invoke(Object obj) {
        long j;
        float floatValue = ((Number) obj).floatValue();
        MutableLongState positionState = this.positionState;
        long longValue = positionState.getLongValue();
        this.listener.onPosition(longValue, this.sourceId);
        // The chapter-aware path needs scrubbing on, a positive duration and a measured track
        // width. With width 0 (for example before layout) or scrubbing off, a fraction of 0.25
        // over 120000 ms gives 30000 ms linearly.
        if (this.scrubEnabled && this.durationMs > 0L && this.trackWidthState.getFloatValue() > 0.0f) {
            j = ChapterMarkersKt.positionForFraction(floatValue, this.durationMs, this.chapters, this.trackWidthState.getFloatValue(), this.snapThreshold);
        } else {
            j = (long) (floatValue * this.durationMs);
        }
        positionState.setLongValue(j);
        return Unit.INSTANCE;
    }
}
