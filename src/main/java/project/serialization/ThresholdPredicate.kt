/*
 * Compares the model's double value with base, where mode 0 means greater, 1 at least, 2 less and
 * any other mode at most; values asDouble cannot convert yield false.
 */
package project.serialization

class ThresholdPredicate(
    private val owner: PredicateEvaluator,
    private val mode: Int,
    private val base: Double
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        val value = PredicateEvaluator.asDouble(owner, model)?.toDouble() ?: return false
        return when (mode) {
            0 -> value > base
            1 -> value >= base
            2 -> value < base
            else -> value <= base
        }
    }
}
