/*
 * Converts a nullable epoch-millisecond Long to a Date; null input gives null instead of a Date.
 */
package app.date;

import java.util.Date;

public final class DateConverter {
    public static Date toDate(Long dateLong) {
        return dateLong == null ? null : new Date(dateLong.longValue());
    }

    // The other way, as the update adapters bind a Date column.
    public static Long dateToMillis(Date date) {
        return date == null ? null : date.getTime();
    }
}
