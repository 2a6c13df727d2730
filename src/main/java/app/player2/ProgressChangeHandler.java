/*
 * Handles a new slider fraction in two steps. It first reports the current position and media id
 * to the listener through onSleepTimerSet. It then overwrites the shared position state with a
 * position derived from the fraction.
 */
package app.player2;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;

import app.player.ui.PlayerEventListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressChangeHandler implements Function1 {
    public final List markers;
    public final boolean isLive;
    /**
     * Shared with the caller. It is read before the update and written after it, so the listener
     * sees the old value.
     */
    public final MutableLongState positionState;
    public final PlayerEventListener player;
    public final String mediaId;
    public final long durationMs;
    public final float speed;
    public final MutableFloatState speedState;

    public ProgressChangeHandler(PlayerEventListener playerEventListener, String str, boolean z, long j, List list, float f, MutableLongState mutableLongState, MutableFloatState mutableFloatState) {
        this.player = playerEventListener;
        this.mediaId = str;
        this.isLive = z;
        this.durationMs = j;
        this.markers = list;
        this.speed = f;
        this.positionState = mutableLongState;
        this.speedState = mutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        MutableLongState mutableLongState = this.positionState;
        long longValue = mutableLongState.getLongValue();
        PlayerEventListener playerEventListener = this.player;
        playerEventListener.onSleepTimerSet(longValue, this.mediaId);
        // Live media with a positive duration and a positive current speed goes through
        // fractionToPosition with the markers and both speeds. Otherwise the fraction scales the
        // duration linearly. Example: 0.25 of 80000 ms gives 20000 ms, and a duration of 0 always
        // gives 0.
        long longValue2 = this.isLive && (this.durationMs > 0L ? 1 : (this.durationMs == 0L ? 0 : -1)) > 0 && this.speedState.getFloatValue() > 0.0f ? ChapterMarkersKt.fractionToPosition(floatValue, this.durationMs, this.markers, this.speedState.getFloatValue(), this.speed) : (long) (floatValue * ((float) this.durationMs));
        mutableLongState.setLongValue(longValue2);
        return Unit.INSTANCE;
    }
}
