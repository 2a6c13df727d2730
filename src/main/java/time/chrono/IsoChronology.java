/*
 * Provides the ISO chronology singleton and the proleptic Gregorian leap-year rule.
 */
package time.chrono;

import java.io.Serializable;

public final class IsoChronology extends ChronologyBase implements Serializable {
    public static final IsoChronology INSTANCE = new IsoChronology();

    public static boolean isLeapYear(long prolepticYear) {
        // Example: 2000 is leap, 1900 is not, and -4 is leap since -4 & 3 is 0.
        return (3 & prolepticYear) == 0 && (prolepticYear % 100 != 0 || prolepticYear % 400 == 0);
    }

    public IsoChronology() {
        super(0);
    }
}
