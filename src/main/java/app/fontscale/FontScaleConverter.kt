/*
 * Holds two equal-length, non-empty float tables and converts a value in either direction by
 * passing it with both tables to PaywallMapper.interpolate. Forward and backward pass the tables
 * in opposite order. Equality, hashing and text form all use the array contents rather than the
 * array references.
 */
package app.fontscale

import app.buildqueue.PaywallMapper
import java.util.Arrays

class FontScaleConverter(
    @JvmField val fromSpValues: FloatArray,
    @JvmField val toDpValues: FloatArray
) : FloatTransform {
    init {
        // Construction throws IllegalArgumentException when the lengths differ or both tables are
        // empty, so every interpolate call gets matching, non-empty arrays.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertForward(sp: Float): Float {
        return PaywallMapper.interpolate(sp, toDpValues, fromSpValues)
    }

    override fun convertBackward(scaled: Float): Float {
        // Same call as convertForward with the two tables swapped.
        return PaywallMapper.interpolate(scaled, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        // Arrays.equals compares element by element, so two converters built from separate arrays
        // with the same values are equal.
        return Arrays.equals(fromSpValues, other.fromSpValues) && Arrays.equals(toDpValues, other.toDpValues)
    }

    override fun hashCode(): Int {
        // Combines both content hashes, matching equals, so equal converters hash alike.
        return Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=" + Arrays.toString(fromSpValues) +
            ", toDpValues=" + Arrays.toString(toDpValues) + "}"
    }
}
