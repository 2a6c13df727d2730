/*
 * Wraps a raw long that names a text size unit: 0 is Unspecified, 2^32 is Sp and 2^33 is Em.
 * unitLabel maps these values to the names that toString prints, and equality and hashing use the
 * raw value.
 */
package app.density;

public final class TextSizeUnit {
    public final long rawValue;

    public TextSizeUnit(long rawValue) {
        this.rawValue = rawValue;
    }

    public static String unitLabel(long raw) {
        if (rawEquals(raw, 0L)) {
            return "Unspecified";
        }
        if (rawEquals(raw, 4294967296L)) {
            return "Sp";
        }
        if (rawEquals(raw, 8589934592L)) {
            return "Em";
        }
        // Every other raw value lands here, including ones that differ from a known unit only in
        // the low 32 bits.
        return "Invalid";
    }

    public static final boolean rawEquals(long j, long j2) {
        return j == j2;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TextSizeUnit) {
            long otherRaw = ((TextSizeUnit) other).rawValue;
            if (this.rawValue == otherRaw) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.rawValue);
    }

    @Override
    public final String toString() {
        return unitLabel(this.rawValue);
    }
}
