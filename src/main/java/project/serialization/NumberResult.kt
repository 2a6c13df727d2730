/*
 * Wraps a Number as a ValueResult, where any nonzero value, NaN included, reads as true.
 */
package project.serialization

data class NumberResult(val value: Number) : ValueResult {
    override fun asNumber(): Number = value
    override fun asBoolean(): Boolean = value.toDouble() != 0.0
}
