/*
 * Base for date types. It answers temporal queries with the ISO chronology, day precision and a
 * local date rebuilt from toEpochDay. It returns null for time, zone and offset queries and passes
 * any other query to the superclass.
 */
package time.chrono;

import app.base.AbstractBaseComponent;

import temporal.ChronoUnit;
import temporal.Temporal;
import temporal.TemporalField;
import temporal.TemporalQueries;
import temporal.TemporalQuery;

import time.LocalDate;

public abstract class ChronoDateBase extends AbstractBaseComponent implements Temporal, Comparable {
    public ChronoDateBase() {
    }

    @Override
    public abstract boolean isSupported(TemporalField field);

    public abstract long toEpochDay();

    @Override
    public Object query(TemporalQuery query) {
        if (query == TemporalQueries.CHRONO) {
            return IsoChronology.INSTANCE;
        }
        if (query == TemporalQueries.PRECISION) {
            return ChronoUnit.DAYS;
        }
        if (query == TemporalQueries.LOCAL_DATE) {
            // Because the date is rebuilt from toEpochDay, a subclass only needs to supply that
            // value to answer this query.
            return LocalDate.ofEpochDay(toEpochDay());
        }
        if (query == TemporalQueries.LOCAL_TIME || query == TemporalQueries.ZONE || query == TemporalQueries.ZONE_ID || query == TemporalQueries.OFFSET) {
            return null;
        }
        return super.query(query);
    }

    public ChronoDateBase(int i) {
    }
}
