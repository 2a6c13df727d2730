/*
 * Provides unsigned-number text conversions: two radix-16 formatters, strict parsers that hand
 * unparseable input to numberFormatError, and nullable parsers that do the digit work. The strict
 * parsers delegate to toUIntOrNull or toULongOrNull with radix 10 or 16, and UByte and UShort
 * reuse the UInt parser before a range check. Both nullable parsers accept one optional leading
 * '+', reject any sign-only or empty string, and catch overflow before each multiply and after
 * each add.
 */
@file:JvmName("z_2")

package kotlin.text

import internal.HexStringConversions

/** Formats this value as an unsigned number in radix 16. */
public fun ULong.a(): String = HexStringConversions.toStringImpl(checkRadix(16), this.toLong())

/** Formats this value as an unsigned number in radix 16. */
public fun UInt.b(): String = HexStringConversions.toStringImpl(checkRadix(16), this.toLong() and 0xFFFFFFFFL)

/**
 * Parsed as UInt and then range-checked, so "256" gives null and goes to numberFormatError, while
 * "+7" gives 7.
 */
public fun String.toUByte(): UByte {
    val value = toUIntOrNull(10)
    val result = if (value != null && value <= 255u) value.toUByte() else null
    return result ?: numberFormatError(this)
}

public fun String.toUInt(): UInt = toUIntOrNull(10) ?: numberFormatError(this)

/** Parses the string as a [UInt] in radix 16. */
public fun String.e(): UInt = toUIntOrNull(16) ?: numberFormatError(this)

/**
 * Returns null instead of throwing for empty input, a lone sign, a '-' prefix, any character that
 * is not a digit in this radix, or a value above UInt.MAX_VALUE.
 */
public fun String.toUIntOrNull(radix: Int): UInt? {
    checkRadix(radix)
    val input = this
    val length = input.length
    if (length == 0) return null
    var start = false
    val firstChar = input[0]
    // '+' and '-' both sort below '0', so a sign is checked for here and only '+' is allowed.
    if (firstChar < '0') {
        if (length == 1) return null
        if (firstChar == '+')
            start = true
        else
            return null
    }
    // UInt.MAX_VALUE / 36, the bound for the largest radix; replaced by the exact bound on first overflow
    val limitForMaxRadix = 119304647u
    // For example, with radix 10 and "4294967295", the tenth digit sees 429496729 above 119304647.
    // The limit becomes 4294967295 / 10 = 429496729, which is not exceeded, so parsing goes on.
    var limitBeforeMul = limitForMaxRadix
    val uradix: UInt = radix.toUInt()
    var result = 0u
    for (i in (if (start) 1 else 0) until length) {
        val digit = Character.digit(input[i].code, radix)
        if (digit < 0) return null
        if (result > limitBeforeMul) {
            // Exceeding a limit that has already been replaced by the exact bound means the
            // multiply would overflow.
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }
        result *= uradix
        val beforeAdding = result
        result += digit.toUInt()
        // Unsigned addition wraps, so a smaller sum shows overflow. For example, "4294967296"
        // gives 4294967290 + 6, which wraps to 0.
        if (result < beforeAdding) return null
    }
    return result
}

public fun String.toULong(): ULong = toULongOrNull(10) ?: numberFormatError(this)

/** Parses the string as a [ULong] in radix 16. */
public fun String.h(): ULong = toULongOrNull(16) ?: numberFormatError(this)

/**
 * Same algorithm as toUIntOrNull, with 64-bit bounds.
 */
public fun String.toULongOrNull(radix: Int): ULong? {
    checkRadix(radix)
    val input = this
    val length = input.length
    if (length == 0) return null
    var start = false
    val firstChar = input[0]
    if (firstChar < '0') {
        if (length == 1) return null
        if (firstChar == '+')
            start = true
        else
            return null
    }
    val uradix: ULong = radix.toULong()
    var result = 0uL
    // ULong.MAX_VALUE / 36, the bound for the largest radix; replaced by the exact bound on first overflow
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    for (i in (if (start) 1 else 0) until length) {
        val digit = Character.digit(input[i].code, radix)
        if (digit < 0) return null
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }
        result *= uradix
        val beforeAdding = result
        result += digit.toUInt()
        if (result < beforeAdding) return null
    }
    return result
}

/**
 * "65536" parses as a UInt but fails the range check.
 */
public fun String.toUShort(): UShort {
    val value = toUIntOrNull(10)
    val result = if (value != null && value <= 65535u) value.toUShort() else null
    return result ?: numberFormatError(this)
}
