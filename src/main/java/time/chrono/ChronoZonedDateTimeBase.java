/*
 * Base for zoned date-times that casts itself to ZonedDateTime and reads the stored date-time,
 * offset and zone. Field access, ordering and queries all draw on these three values. Epoch
 * seconds come from the local date-time minus the offset, so ordering is by instant first.
 */
package time.chrono;

import app.base.AbstractBaseComponent;

import temporal.ChronoField;
import temporal.ChronoUnit;
import temporal.TemporalField;
import temporal.TemporalQueries;
import temporal.TemporalQuery;
import temporal.UnsupportedTemporalTypeException;

import time.LocalDate;
import time.LocalDateTime;
import time.ZonedDateTime;

import app.helpers3.SharedHelpers;

import app.ui.helpers.ViewHelpers;

public abstract class ChronoZonedDateTimeBase extends AbstractBaseComponent implements Comparable {
    public ChronoZonedDateTimeBase() {
    }

    @Override
    public int get(TemporalField field) {
        if (field instanceof ChronoField) {
            // ChronoField ordinal 28 throws as too large for an int, and ordinal 29 returns the
            // offset's total seconds. Other chrono fields come from the local date-time, and
            // non-chrono fields go to the superclass.
            return switch (((ChronoField) field).ordinal()) {
                case 28 -> throw new UnsupportedTemporalTypeException(ViewHelpers.concat("Field too large for an int: ", field));
                case 29 -> ((ZonedDateTime) this).offset.totalSeconds;
                default -> ((ZonedDateTime) this).dateTime.get(field);
            };
        }
        return super.get(field);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        ChronoZonedDateTimeBase other = (ChronoZonedDateTimeBase) o;
        // Epoch seconds are compared first.
        int iCompareLongs = SharedHelpers.compareLongs(toEpochSecond(), other.toEpochSecond());
        if (iCompareLongs != 0) {
            return iCompareLongs;
        }
        LocalDateTime thisDateTime = ((ZonedDateTime) this).dateTime;
        int i = thisDateTime.time.nano;
        LocalDateTime otherDateTime = ((ZonedDateTime) other).dateTime;
        // If the seconds tie, the nano-of-second difference decides. If that is also zero, the
        // local date-times decide, and after them the zone id strings. For example, the same
        // instant written at offset 0 and at offset +3600 has different local times, so
        // compareDateTime settles it.
        int i2 = i - otherDateTime.time.nano;
        // both sides use the ISO chronology, so a tie on date-time and zone compares equal
        return i2 == 0 ? (i2 == 0 && (i2 = thisDateTime.compareDateTime(otherDateTime)) == 0 && (i2 = ((ZonedDateTime) this).zone.getId().compareTo(((ZonedDateTime) other).zone.getId())) == 0) ? 0 : i2 : i2;
    }

    public final long toEpochSecond() {
        ZonedDateTime thisZoned = (ZonedDateTime) this;
        LocalDateTime dateTime = thisZoned.dateTime;
        // Example: epoch day 0 at 02:00:00 with an offset of 7200 gives 0 + 7200 - 7200 = 0.
        return dateTime.date.toEpochDay() * 86400 + dateTime.time.toSecondOfDay() - thisZoned.offset.totalSeconds;
    }

    @Override
    public Object query(TemporalQuery query) {
        if (query == TemporalQueries.ZONE_ID || query == TemporalQueries.ZONE) {
            return ((ZonedDateTime) this).zone;
        }
        if (query == TemporalQueries.CHRONO) {
            return IsoChronology.INSTANCE;
        }
        if (query == TemporalQueries.PRECISION) {
            return ChronoUnit.NANOS;
        }
        if (query == TemporalQueries.OFFSET) {
            return ((ZonedDateTime) this).offset;
        }
        if (query == TemporalQueries.LOCAL_DATE) {
            return LocalDate.ofEpochDay(((ZonedDateTime) this).dateTime.date.toEpochDay());
        }
        if (query == TemporalQueries.LOCAL_TIME) {
            return ((ZonedDateTime) this).dateTime.time;
        }
        return super.query(query);
    }

    public ChronoZonedDateTimeBase(int i) {
    }
}
