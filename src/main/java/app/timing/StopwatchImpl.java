/*
 * Tracks the widest span reported: the earliest start, the latest end, and a duration floor set by
 * recordDuration.
 */
package app.timing;

import apm.network.NetworkLogImpl;

import java.util.concurrent.TimeUnit;

public final class StopwatchImpl extends NetworkLogImpl implements Stopwatch {
    public long endNanos;
    public long startNanos;
    public Long startTime2;
    public long minDuration;

    @Override
    public final void markEnd(long nanos) {
        this.endNanos = Math.max(this.endNanos, nanos);
    }

    @Override
    public final void markStart(long nanos) {
        long current = this.startNanos;
        // A zero or negative value counts as unset. Starting from 0, markStart(500) stores 500,
        // then 300 lowers it to 300, and 800 leaves it unchanged.
        this.startNanos = current > 0 ? Math.min(current, nanos) : nanos;
    }

    @Override
    public final Long getStartTime() {
        return this.startTime2;
    }

    @Override
    public final long getDuration() {
        // The span is truncated to whole milliseconds before the floor applies. For example, end
        // 5,500,000 minus start 2,000,000 gives 3, which becomes 10 if minDuration is 10.
        return Math.max(TimeUnit.NANOSECONDS.toMillis(this.endNanos - this.startNanos), this.minDuration);
    }

    @Override
    public final void setStartTime(Long startTime) {
        Long existing = this.startTime2;
        // Keeps the earliest positive time. A null argument throws on unboxing when a positive
        // value is already stored.
        if (existing != null && existing.longValue() > 0) {
            Long latest = this.startTime2;
            startTime = Long.valueOf(Math.min(latest != null ? latest.longValue() : 0L, startTime.longValue()));
        }
        this.startTime2 = startTime;
    }

    @Override
    public final void recordDuration(long duration) {
        this.minDuration = duration;
    }
}
