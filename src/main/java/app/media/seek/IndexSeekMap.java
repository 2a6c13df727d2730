/*
 * Maps between time and byte position by linear interpolation over a table of times in
 * milliseconds and matching byte positions. Both directions go through interpolateSeekPoint.
 * getSeekPoints searches the time table, getTimeUs searches the position table, and microseconds
 * are converted to and from milliseconds around each lookup.
 */
package app.media.seek;

import android.util.Pair;

import listener.ConstantsHolder;

import seeking.SeekPoints;
import seeking.SeekPoint;

public final class IndexSeekMap implements SeekMapContract {
    public final long[] positions;
    public final long[] times;
    public final long duration;

    public IndexSeekMap(long duration, long[] positions, long[] times) {
        this.positions = positions;
        this.times = times;
        // Without an explicit duration, the last table time, converted to microseconds, is used.
        this.duration = duration == -9223372036854775807L ? ConstantsHolder.msToUs(times[times.length - 1]) : duration;
    }

    // Linearly interpolates the value for timeUs between the two nearest reference points
    public static Pair interpolateSeekPoint(long timeUs, long[] positionsUs, long[] timesUs) {
        int floor = ConstantsHolder.binarySearchFloor(positionsUs, timeUs, true);
        long previousKey = positionsUs[floor];
        long previousValue = timesUs[floor];
        int next = floor + 1;
        // Past the last entry the last pair is returned as is, so the key is the table's own value
        // and not the input.
        if (next == positionsUs.length) {
            return Pair.create(previousKey, previousValue);
        }
        long nextKey = positionsUs[next];
        // Equal neighbouring keys give a zero fraction. With keys 0 and 1000, values 0 and 5000,
        // an input of 250 yields 0.25 * 5000 = 1250.
        long interpolated = (long) ((nextKey == previousKey ? 0.0 : ((double) timeUs - previousKey) / (nextKey - previousKey)) * (timesUs[next] - previousValue)) + previousValue;
        return Pair.create(timeUs, interpolated);
    }

    @Override // seekers.SeekMapContract
    public final SeekPoints getSeekPoints(long timeUs) {
        // Clamping to 0 through duration keeps the lookup inside the table's range.
        Pair interpolateSeekPoint = interpolateSeekPoint(ConstantsHolder.usToMs(ConstantsHolder.constrainValue(timeUs, 0, this.duration)), this.times, this.positions);
        long seekTimeUs = ConstantsHolder.msToUs(((Long) interpolateSeekPoint.first).longValue());
        long longValue = ((Long) interpolateSeekPoint.second).longValue();
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, longValue);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override // seekers.SeekMapContract
    public final long getDataEndPosition() {
        // Returns -1, the same value ConstantBitrateSeekMap uses for an unknown end.
        return -1;
    }

    @Override // seekers.SeekMapContract
    public final boolean isSeekable() {
        return true;
    }

    @Override // seekers.SeekMapContract
    public final long getTimeUs(long position) {
        return ConstantsHolder.msToUs(((Long) interpolateSeekPoint(position, this.positions, this.times).second).longValue());
    }

    @Override // seekers.SeekMapContract
    public final int getBitrate() {
        return -2147483647;
    }

    @Override // seekers.SeekMapContract
    public final long getDurationUs() {
        return this.duration;
    }
}
