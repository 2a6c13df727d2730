/*
 * Holds a b_2 payload together with start and end values, both stored as longs.
 */
package app.markup;

import vr.b_2;

public final class TimedSpan {
    public final b_2 payload;
    public final long start;
    public final long end;

    public TimedSpan(b_2 payload, long start, long end) {
        this.payload = payload;
        this.start = start;
        this.end = end;
    }
}
