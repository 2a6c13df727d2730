package app.decimal

/**
 * Returns `true` if the given character is a decimal digit.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun isDigit(c: Char) = c in '0'..'9'

/**
 * Returns value unchanged unless it starts with a sign, is at least threshold + 12 characters long
 * and has a '-' at index 12 or later.
 */
internal fun truncateDigits(threshold: Int, value: String): String {
    if (value.length >= threshold + 12 && (value[0] == '-' || value[0] == '+')) {
        val ePosition = value.indexOf('-', 1, false)
        if (ePosition >= 12) {
            // Count the zeros that follow the sign.
            var expIndex = 0
            while (value[expIndex + 1] == '0') {
                expIndex++
            }

            val numberOfDigits = ePosition - expIndex
            if (numberOfDigits >= 12) {
                return value
            }
            // Keeps the sign plus everything from ten characters before ePosition onwards.
            val used = ePosition - 10
            return value.substring(0, 1) + value.substring(used)
        }
    }
    return value
}

/**
 * An array of powers of ten: 10^0, 10^1, ... 10^9.
 */
internal val powersOfTen = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)
