/*
 * Compares a value read through accessor with a fixed number, with kind choosing the operator; a
 * value that can't be read gives false.
 */
package app.query

/**
 * Numeric comparison. [kind]: 0 double equals, 1 long equals, 2 GT, 3 GTE, 4 LT, 5 LTE, else NE.
 */
class NumericComparator(
    val accessor: Accessors,
    val operand: Number,
    val kind: Int,
) : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean = when (kind) {
        // Only kind 0 compares as Double, and a null from asDouble never equals the operand.
        0 -> accessor.asDouble(obj) == operand.toDouble()
        // The other kinds truncate both sides with toLong, so 2.9 and 2 are equal under kind 1.
        1 -> accessor.asNumber(obj)?.let { it.toLong() == operand.toLong() } ?: false
        2 -> accessor.asNumber(obj)?.let { it.toLong() > operand.toLong() } ?: false
        3 -> actualLong(obj) ?: false
        4 -> accessor.asNumber(obj)?.let { it.toLong() < operand.toLong() } ?: false
        5 -> accessor.asNumber(obj)?.let { it.toLong() <= operand.toLong() } ?: false
        else -> accessor.asNumber(obj)?.let { it.toLong() != operand.toLong() } ?: false
    }

    private fun NumericComparator.actualLong(obj: Any?) = accessor.asNumber(obj)?.let { it.toLong() >= operand.toLong() }
}
