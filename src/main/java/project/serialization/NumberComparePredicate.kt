/*
 * Two predicates apply a supplied comparator to a numeric value and a fixed threshold.
 * NumberComparePredicate finds the value with owner.resolvePath, and NumberCompareFilter encodes
 * the model as a ListCodec with the keys. A null model, a missing value or one that asDouble
 * cannot convert yields false.
 */
package project.serialization

import app.codec.ListCodec

class NumberComparePredicate(
    private val keys: List<Any>,
    private val owner: PredicateEvaluator,
    private val comparator: (Double, Double) -> Boolean,
    private val threshold: Number
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        val actual = owner.resolvePath(model, keys) ?: return false
        val value = PredicateEvaluator.asDouble(owner, actual) ?: return false
        // The value is the comparator's first argument and the threshold its second, so a
        // greater-than comparator with value 5 and threshold 3 gives true.
        return comparator(value.toDouble(), threshold.toDouble())
    }
}

class NumberCompareFilter(
    private val keys: List<Any>,
    private val owner: PredicateEvaluator,
    private val comparator: (Double, Double) -> Boolean,
    private val threshold: Number
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        val list = (model as ListCodec?) ?: return false
        val actual = list.encode(keys) ?: return false
        val value = PredicateEvaluator.asDouble(owner, actual) ?: return false
        return comparator(value.toDouble(), threshold.toDouble())
    }
}
