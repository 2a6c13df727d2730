/*
 * Wraps a long that holds a unit type and a float value. Static accessors decode the raw long so
 * callers can pass it unboxed, and toDisplayString reads the type through typeTable and formats
 * the value with an sp or em suffix.
 */
package app.bugs2;

/**
 * Text unit packed into a long: the unit type in bits 32 to 39, the raw float value in the low 32 bits.
 */
public final class TextUnit {

    public final long packedValue;

    /**
     * Indexed by the type bits. toDisplayString shows entry 0 as Unspecified, entry 1 as sp and
     * entry 2 as em.
     */
    public static final FeatureFlags[] typeTable = {new FeatureFlags(0L), new FeatureFlags(4294967296L), new FeatureFlags(8589934592L)};
    /**
     * NaN with all type bits zero, so toDisplayString reports it as Unspecified and checkSpecified
     * in TextUnitKt rejects it.
     */
    public static final long Unspecified = TextUnitKt.pack(Float.NaN, 0L);

    public TextUnit(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqual(long first, long second) {
        return first == second;
    }

    /**
     * Returns the unit type stored in the packed value.
     */
    public static final long getType(long $this) {
        // The mask keeps bits 32 to 39, and the unsigned shift turns them into an index from 0 to
        // 255. Any index above 2 throws ArrayIndexOutOfBoundsException.
        return typeTable[(int) (($this & 1095216660480L) >>> 32)].value;
    }

    /**
     * The value of the TextUnit. The interpretation of this value depends on
     * the type of the TextUnit.
     */
    public static final float getRawValue(long $this) {
        return Float.intBitsToFloat((int) ($this & 4294967295L));
    }

    @Override
    public final String toString() {
        return TextUnit.toDisplayString(this.packedValue);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TextUnit) {
            return this.packedValue == ((TextUnit) other).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    /**
     * Convert this TextUnit to a String. Examples include: "Unspecified",
     * "10.0.sp", "0.5.em".
     */
    public static String toDisplayString(long $this) {
        long type = TextUnit.getType($this);
        if (FeatureFlags.isEqual(type, 0L)) {
            return "Unspecified";
        }
        if (FeatureFlags.isEqual(type, 4294967296L)) {
            return TextUnit.getRawValue($this) + ".sp";
        }
        if (FeatureFlags.isEqual(type, 8589934592L)) {
            return TextUnit.getRawValue($this) + ".em";
        }
        return "Invalid";
    }
}
