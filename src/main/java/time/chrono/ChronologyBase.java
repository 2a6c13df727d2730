/*
 * Base for the ISO chronology. Instances compare and test equal, hash from their class and print
 * as "ISO". from returns the chronology a temporal reports for the CHRONO query, or the ISO
 * instance when that query yields null.
 */
package time.chrono;

import temporal.TemporalAccessor;
import temporal.TemporalQueries;

import app.helpers3.SharedHelpers;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ChronologyBase implements Comparable {
    public ChronologyBase() {
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        // only the ISO chronology exists, so all chronologies compare equal
        ((ChronologyBase) other).getClass();
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any ChronologyBase instance counts as equal, which matches compareTo returning 0.
        return obj instanceof ChronologyBase;
    }

    public static ChronologyBase from(TemporalAccessor temporal) {
        SharedHelpers.requireNotNull(temporal, "temporal");
        ChronologyBase chronologyBase = (ChronologyBase) temporal.query(TemporalQueries.CHRONO);
        return chronologyBase != null ? chronologyBase : IsoChronology.INSTANCE;
    }

    static {
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        try {
            Locale.class.getMethod("getUnicodeLocaleType", String.class);
        } catch (Throwable unused) {
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return getClass().hashCode() ^ 0x11c65;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ISO";
    }

    public ChronologyBase(int i) {
    }
}
