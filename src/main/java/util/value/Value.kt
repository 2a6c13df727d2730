/*
 * Wraps one nullable value in a data class marked as ValueMarker.
 */
package util.value

data class Value(
    val value: Any?,
) : ValueMarker
