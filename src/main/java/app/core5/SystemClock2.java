/*
 * TimeSource backed by wall-clock milliseconds since the epoch, via System.currentTimeMillis.
 */
package app.core5;

import timing.TimeSource;

public final class SystemClock2 implements TimeSource {
    @Override // timing.TimeSource
    public long nowMillis() {
        return System.currentTimeMillis();
    }
}
