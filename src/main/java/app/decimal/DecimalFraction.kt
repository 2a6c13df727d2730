package app.decimal

import kotlin.math.max

/**
 * A decimal fraction represents a number with a fractional part,
 * for example 0.25 or 3.14.
 * Internally, it is represented as a pair of values `mantissa` and `digits`:
 *
 *```kotlin
 * fraction = mantissa / 10^digits
 *```
 *
 * For example, `0.25 = 25 / 10^2`, represented as `mantissa = 25, digits = 2`.
 */
class DecimalFraction(val mantissa: Int, val digits: Int) : Comparable<DecimalFraction> {
    init {
        // toString also uses digits to index powersOfTen, so any value above 9 throws there.
        require(digits >= 0) { "Digits must be non-negative, but was $digits" }
    }

    /**
     * Returns this number's value represented by the given scale.
     *
     * For example, for the number `3.14`:
     *
     * * `valueAtScale(0) == 3`
     * * `valueAtScale(2) == 314`
     * * `valueAtScale(4) == 31400`
     *
     */
    fun valueAtScale(scale: Int): Int = when {
        // Raising the scale multiplies, and Int overflow wraps silently. Lowering it truncates
        // toward zero, so 3.14 at scale 1 gives 31.
        scale == digits -> mantissa
        scale > digits -> mantissa * powersOfTen[scale - digits]
        else -> mantissa / powersOfTen[digits - scale]
    }

    /**
     * Compares two fractions.
     */
    override fun compareTo(other: DecimalFraction): Int {
        // Scale both operands to the larger number of digits and compare them as integers.
        val maxDigits = max(digits, other.digits)
        // For example, 3.14 against 3.2 compares 314 with 320 at two digits.
        return valueAtScale(maxDigits).compareTo(other.valueAtScale(maxDigits))
    }

    // Fractions are compared numerically, consistently with compareTo,
    // instead of comparing their internal representations.
    override fun equals(other: Any?): Boolean {
        if (other !is DecimalFraction) return false
        val maxDigits = max(digits, other.digits)
        return valueAtScale(maxDigits).compareTo(other.valueAtScale(maxDigits)) == 0
    }

    /**
     * Equal values such as 0.5 and 0.50 have different fields. Any call to hashCode throws,
     * including from hash-based collections.
     */
    override fun hashCode(): Int =
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")

    override fun toString(): String {
        val scale = powersOfTen[digits]
        val integerPart = mantissa / scale
        // Adding the scale keeps the leading zeros of the fractional part;
        // the extra leading '1' is then removed.
        val fractionalPart = (scale + mantissa % scale)
            .toString()
            .removePrefix("1")
        return "$integerPart.$fractionalPart"
    }
}
