/*
 * Compares a long read from the model at keys with an expected number, choosing the test by
 * integer code: 0 equal, 1 at least, 2 greater, 3 at most, 4 less, any other code not equal.
 */
package project.serialization

class LongComparePredicate(
    private val owner: PredicateEvaluator,
    private val keys: List<Any>,
    private val expected: Number,
    private val comparator: Int
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        val actual = PredicateEvaluator.evaluateLongAt(owner, keys, model)?.toLong()
        // Converting to long drops any fraction of the expected number, so 2.9 is compared as 2.
        val exp = expected.toLong()
        // For ordering comparisons a missing value is compared as zero
        when (comparator) {
            // Equality and inequality need a present value; for example, code 1 with no value and
            // an expected value of 0 is true.
            0 -> return actual != null && actual == exp
            1 -> return if (actual != null) actual >= exp else exp <= 0
            2 -> return if (actual != null) actual > exp else exp < 0
            3 -> return if (actual != null) actual <= exp else exp >= 0
            4 -> return if (actual != null) actual < exp else exp > 0
            else -> return actual != null && actual != exp
        }
    }
}
