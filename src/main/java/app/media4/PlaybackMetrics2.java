/*
 * Pure helpers for playback progress: position over length as a float, time left clamped at zero,
 * and a check that a fraction lies in a window whose lower bound is held in a shared state flow.
 */
package app.media4;

import flow.BufferOrConflateFlow;
import flow.FlowUtils;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Playback progress helpers: progress ratio, remaining time and the threshold window.
 */
public abstract class PlaybackMetrics2 {

    public static final MutableStateFlow threshold = FlowUtils.mutableStateFlow(0.005f);
    public static final BufferOrConflateFlow thresholdState = new BufferOrConflateFlow(threshold);

    public static float ratio(long position, Long length) {
        return (length != null && length > 0) ? (float) position / length : 0f;
    }

    public static long remainingMillis(long positionMs, Long lengthMs) {
        long remaining = lengthMs != null ? lengthMs - positionMs : 0L;
        return remaining < 0 ? 0L : remaining;
    }

    /**
     * With the default bound 0.005, 0.5 passes and 0.95 fails; both ends are inclusive.
     */
    public static boolean isWithinThreshold(float rnd) {
        float min = ((Number) threshold.getValue()).floatValue();
        return min <= rnd && rnd <= 0.9f;
    }
}
