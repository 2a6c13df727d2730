/*
 * Cache handle with an insertion-ordered map and a timeout, whose flow() returns a CacheTimer
 * built from the source's flow.
 */
package app.tasks4;

import java.util.LinkedHashMap;

import app.cache.CacheHandle;
import app.events.CacheTimer;

public final class KeyedCache implements CacheHandle {
    public final LinkedHashMap entries;
    public final CacheTimer timer;
    public final long timeoutMillis;

    public KeyedCache(el.o_2 source, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.entries = new LinkedHashMap();
        si1.i_2 flow = source.b();
        // Built last: the timer receives this, so the fields assigned above are already set.
        this.timer = new CacheTimer(15, flow, this);
    }

    @Override
    public final si1.i_2 flow() {
        return this.timer;
    }
}
