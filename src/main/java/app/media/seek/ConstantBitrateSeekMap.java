/*
 * Converts between playback time in microseconds and byte offset for a fixed-rate stream. value is
 * the bitrate in bits per second, and 8000000 (8 bits times 1000000) turns bytes into
 * microseconds. The constructor derives the data size and duration once. getSeekPoints and
 * getTimeUs then reuse the same linear formula, and getSeekPoints also rounds down to whole
 * frames. A length of -1 means the stream end is unknown, and -9223372036854775807L means no time
 * is set.
 */
package app.media.seek;

import seeking.SeekPoints;
import seeking.SeekMap;
import seeking.SeekPoint;

public final class ConstantBitrateSeekMap implements SeekMapContract, SeekMap {
    public final long length;
    public final long position;
    public final int frameSize;
    public final int value;
    public final boolean bool;
    public final boolean finished;
    /**
     * Bytes from position to the stream end, or -1 when length is unknown.
     */
    public final long dataSize;
    public final long complete;
    public final long max;
    public final long durationOverrideUs;

    public ConstantBitrateSeekMap(long length, long position, int value, int frameSize, boolean bool, boolean finished, long durationOverrideUs) {
        this.length = length;
        this.position = position;
        this.value = value;
        // An unset frame size (-1) falls back to single-byte steps
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bool = bool;
        this.finished = finished;
        if (length == -1) {
            this.dataSize = -1;
            this.max = -9223372036854775807L;
        } else {
            long size = length - position;
            this.dataSize = size;
            // Duration in microseconds, with a negative size clamped to zero: 1000000 bytes at
            // 128000 gives 1000000 * 8000000 / 128000 = 62500000.
            this.max = (java.lang.Math.max(0, size) * 8000000) / value;
        }
        this.durationOverrideUs = durationOverrideUs;
        this.complete = length == -1 ? -1 : length;
    }

    @Override // seeking.SeekMap
    public final boolean isFinished() {
        return this.finished;
    }

    @Override // seeking.SeekMap
    public final SeekPoints getSeekPoints(long timeUs) {
        long overrideUs = this.durationOverrideUs;
        // With a duration override set, a target at or past it pins to the last frame instead of
        // extrapolating past the end.
        if (overrideUs != -9223372036854775807L && timeUs >= overrideUs) {
            long end = this.complete;
            if (end != -1) {
                int size = this.frameSize;
                long lastFrameStart = end - ((long) size);
                long start = this.position;
                long seekPosition = java.lang.Math.max(start, lastFrameStart);
                long frameBytes = java.lang.Math.max(0, size + start - start);
                long rate = this.value;
                // The time is the override minus one frame's play time, floored at zero.
                SeekPoint seekPoint = new SeekPoint(java.lang.Math.max(0, overrideUs - ((frameBytes * 8000000) / rate)), seekPosition);
                return new SeekPoints(seekPoint, seekPoint);
            }
        }
        // Unknown length with bool false is not seekable, so every request resolves to the data
        // start at time 0.
        if (this.dataSize == -1 && !this.bool) {
            SeekPoint seekPoint2 = new SeekPoint(0, this.position);
            return new SeekPoints(seekPoint2, seekPoint2);
        }
        int rate2 = this.value;
        // Byte offset for the requested time, rounded down to a whole frame
        long frameAligned = (((((long) rate2) * timeUs) / 8000000) / ((long) this.frameSize)) * ((long) this.frameSize);
        long dataSize = this.dataSize;
        // Keeps at least one frame before a known end. With rate 128000, timeUs 1000000 and
        // frameSize 417, 16000 bytes round down to 38 * 417 = 15846.
        long min = dataSize == -1 ? frameAligned : java.lang.Math.min(frameAligned, dataSize - ((long) this.frameSize));
        long seekPosition2 = this.position + java.lang.Math.max(min, 0);
        // The time is recomputed from the aligned offset, so it can fall before the request: 15846
        // * 8000000 / 128000 = 990375.
        long seekTimeUs = (java.lang.Math.max(0, seekPosition2 - this.position) * 8000000) / rate2;
        SeekPoint seekPoint3 = new SeekPoint(seekTimeUs, seekPosition2);
        // If the aligned point is early and the next frame starts inside the stream, it becomes
        // the upper point, here 16263 bytes at 1016437.
        if (this.dataSize != -1 && seekTimeUs < timeUs) {
            long nextPosition = ((long) this.frameSize) + seekPosition2;
            long inputLength = this.length;
            if (nextPosition < inputLength) {
                long nextTimeUs = (java.lang.Math.max(0, nextPosition - this.position) * 8000000) / this.value;
                SeekPoint seekPoint4 = new SeekPoint(nextTimeUs, nextPosition);
                return new SeekPoints(seekPoint3, seekPoint4);
            }
        }
        return new SeekPoints(seekPoint3, seekPoint3);
    }

    @Override // seekers.SeekMapContract
    public final long getDataEndPosition() {
        return this.complete;
    }

    @Override // seekers.SeekMapContract
    public final boolean isSeekable() {
        // Matches the unseekable fallback branch in getSeekPoints.
        if (this.dataSize == -1 && !this.bool) {
            return false;
        }
        return true;
    }

    @Override // seekers.SeekMapContract
    public final long getTimeUs(long position) {
        // Offsets before position clamp to time 0.
        return (java.lang.Math.max(0, position - this.position) * 8000000) / this.value;
    }

    @Override // seekers.SeekMapContract
    public final int getBitrate() {
        return this.value;
    }

    @Override // seekers.SeekMapContract
    public final long getDurationUs() {
        long overrideUs = this.durationOverrideUs;
        // An override takes precedence over the duration derived from the byte range.
        if (overrideUs != -9223372036854775807L) {
            return overrideUs;
        }
        return this.max;
    }
}
