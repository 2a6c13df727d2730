/*
 * Compares the argument, converted to a number through Predicates, against a fixed Double
 * threshold using the operator chosen by mode.
 */
package app.query

/**
 * mode 0 = >, mode 1 = >=, mode 2 = <, any other mode = <=
 */
internal class NumberComparePredicate(
    private val evaluator: Predicates,
    private val threshold: Double,
    private val mode: Int,
) : (Any?) -> Boolean {

    override fun invoke(arg: Any?): Boolean {
        val value = Predicates.evaluateNumber(evaluator, arg)

        // A null number fails every mode, including <=; with threshold 5.0 and mode 1, a value of
        // 5 passes.
        return when (mode) {
            0 -> value != null && value.toDouble() > threshold    // GreaterThan
            1 -> value != null && value.toDouble() >= threshold   // GreaterOrEqual
            2 -> value != null && value.toDouble() < threshold    // LessThan
            else -> value != null && value.toDouble() <= threshold // LessOrEqual
        }
    }
}
