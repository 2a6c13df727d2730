/*
 * Checks the number at a path against an operand after truncating both to Long, with mode choosing
 * the operator.
 */
package app.query

/**
 * Compares the number at [path] with [operand]; a missing number compares as if the test were against 0.
 */
internal class LongComparePredicate(
    private val evaluator: Predicates,
    private val path: List<String>,
    private val operand: Number,
    private val mode: Int,
) : (Any?) -> Boolean {

    override fun invoke(arg: Any?): Boolean {
        val value = Predicates.evaluateNumberPath(evaluator, path, arg)

        // In ordering modes a missing value acts as 0, so with operand 5, mode 4 tests 5 > 0 and
        // returns true. Equals and NotEquals return false when the value is missing.
        return when (mode) {
            0 -> value != null && value.toLong() == operand.toLong() // Equals
            1 -> if (value != null) value.toLong() >= operand.toLong() else operand.toLong() <= 0 // GreaterOrEqual
            2 -> if (value != null) value.toLong() > operand.toLong() else operand.toLong() < 0 // GreaterThan
            3 -> if (value != null) value.toLong() <= operand.toLong() else operand.toLong() >= 0 // LessOrEqual
            4 -> if (value != null) value.toLong() < operand.toLong() else operand.toLong() > 0 // LessThan
            else -> value != null && value.toLong() != operand.toLong() // NotEquals
        }
    }
}
