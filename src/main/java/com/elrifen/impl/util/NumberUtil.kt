/*
 * Reports whether a string fails to parse as a double, counting null, empty or blank text as not a
 * number.
 */
package com.elrifen.impl.util

internal object NumberUtil {
    fun isNaN(value: String?): Boolean {
        return try {
            if (value.isNullOrBlank()) true else {
                // The parsed value is discarded; only whether parsing throws decides the result.
                java.lang.Double.parseDouble(value)
                false
            }
        } catch (e: NumberFormatException) {
            true
        }
    }
}
