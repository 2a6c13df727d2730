/*
 * Immutable record of a session's start: a nanoTime value plus background and foreground start
 * times in microseconds, either of which may hold -1. withForegroundStart$default builds a changed
 * copy, and equals, hashCode and toString all work over the same three fields.
 */
package app.session.metrics;

import app.transition.HashUtils;

public final class StartTime {
    public final long backgroundMicroStartTime;
    public final long foregroundMicroStartTime;
    public final long startNanoTime;

    public StartTime(long startNanoTime, long backgroundMicroStartTime, long foregroundMicroStartTime) {
        this.startNanoTime = startNanoTime;
        this.backgroundMicroStartTime = backgroundMicroStartTime;
        this.foregroundMicroStartTime = foregroundMicroStartTime;
    }

    /**
     * Keeps startNanoTime and takes the given foreground time; the background time survives only
     * when bit 2 of mask is set, otherwise it becomes -1. With background 300, mask 2 keeps 300
     * and mask 0 gives -1.
     */
    public static StartTime withForegroundStart$default(StartTime startTime, long foregroundMicroStartTime, int mask) {
        return new StartTime(startTime.startNanoTime, (mask & 2) != 0 ? startTime.backgroundMicroStartTime : -1L, foregroundMicroStartTime);
    }

    // -1 marks a foreground start that has not been recorded
    public final boolean isForegroundStartMissing() {
        return this.foregroundMicroStartTime == -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartTime)) {
            return false;
        }
        StartTime startTime = (StartTime) obj;
        // Fields are compared one by one and the first difference returns false; all three must
        // match.
        if (this.startNanoTime != startTime.startNanoTime) {
            return false;
        }
        if (this.backgroundMicroStartTime != startTime.backgroundMicroStartTime) {
            return false;
        }
        return this.foregroundMicroStartTime == startTime.foregroundMicroStartTime;
    }

    @Override
    public final int hashCode() {
        // Combines all three fields that equals compares, so StartTimes that are equal also hash
        // equally.
        return Long.hashCode(this.foregroundMicroStartTime) + HashUtils.combineLongHash(Long.hashCode(this.startNanoTime) * 31, 31, this.backgroundMicroStartTime);
    }

    @Override
    public final String toString() {
        long startNano = this.startNanoTime;
        long backgroundStart = this.backgroundMicroStartTime;
        long foregroundStart = this.foregroundMicroStartTime;
        StringBuilder sb = new StringBuilder("StartTime(startNanoTime=");
        sb.append(startNano);
        sb.append(", backgroundMicroStartTime=");
        sb.append(backgroundStart);
        sb.append(", foregroundMicroStartTime=");
        // appendAndClose gets the foreground value and ')' to finish the text.
        return HashUtils.appendAndClose(sb, foregroundStart, ')');
    }
}
