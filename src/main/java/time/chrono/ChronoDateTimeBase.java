/*
 * Base for date-time types that casts itself to LocalDateTime to answer queries and to convert to
 * epoch seconds, so it works only when the instance is a LocalDateTime.
 */
package time.chrono;

import app.base.AbstractBaseComponent;

import temporal.ChronoUnit;
import temporal.Temporal;
import temporal.TemporalQueries;
import temporal.TemporalQuery;

import time.LocalDate;
import time.LocalDateTime;
import time.ZoneOffset;

import app.helpers3.SharedHelpers;

public abstract class ChronoDateTimeBase extends AbstractBaseComponent implements Temporal, Comparable {
    public ChronoDateTimeBase() {
    }

    public final long toEpochSecond(ZoneOffset offset) {
        SharedHelpers.requireNotNull(offset, "offset");
        // Example: epoch day 1 at 01:00:00 with an offset of 3600 seconds gives 86400 + 3600 -
        // 3600 = 86400.
        return ((LocalDateTime) this).date.toEpochDay() * 86400 + ((LocalDateTime) this).time.toSecondOfDay() - offset.totalSeconds;
    }

    @Override
    public Object query(TemporalQuery query) {
        if (query == TemporalQueries.CHRONO) {
            return IsoChronology.INSTANCE;
        }
        if (query == TemporalQueries.PRECISION) {
            // Precision here is nanoseconds, unlike the days reported by the date base.
            return ChronoUnit.NANOS;
        }
        if (query == TemporalQueries.LOCAL_DATE) {
            return LocalDate.ofEpochDay(((LocalDateTime) this).date.toEpochDay());
        }
        if (query == TemporalQueries.LOCAL_TIME) {
            return ((LocalDateTime) this).time;
        }
        if (query == TemporalQueries.ZONE || query == TemporalQueries.ZONE_ID || query == TemporalQueries.OFFSET) {
            return null;
        }
        return super.query(query);
    }

    public ChronoDateTimeBase(int i) {
    }
}
