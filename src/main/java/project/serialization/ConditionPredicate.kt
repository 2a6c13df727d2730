/*
 * Two predicates test one value against an expected Condition2 literal. ConditionPredicate finds
 * the value by following keys with owner.resolvePath, while ConditionFilter treats the model as a
 * ListCodec and encodes it with the keys. Both convert the found value with the owner helper that
 * matches the literal's kind, so DoubleValue and NumberValue both compare as doubles. NullValue
 * matches only a null value, and any other Condition2 kind throws IllegalArgumentException.
 */
package project.serialization

import app.codec.ListCodec
import app.interpreter.functions.BooleanValue
import app.interpreter.functions.Condition2
import app.interpreter.functions.DoubleValue
import app.interpreter.functions.NullValue
import app.interpreter.functions.NumberValue
import app.interpreter.functions.QString

class ConditionPredicate(
    private val keys: List<Any>,
    private val value: Condition2,
    private val owner: PredicateEvaluator
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        // A null result is passed on rather than returned early, so a NullValue condition can
        // still match a path that resolves to nothing.
        val actual = owner.resolvePath(model, keys)
        return matchesCondition(actual)
    }

    private fun matchesCondition(value: Any?): Boolean {
        val expected = this.value
        return when (expected) {
            is QString -> PredicateEvaluator.asString(owner, value) == expected.value
            is DoubleValue -> PredicateEvaluator.asDouble(owner, value) == expected.value
            is NumberValue -> PredicateEvaluator.asDouble(owner, value) == expected.value
            is BooleanValue -> PredicateEvaluator.asBoolean(owner, value) == expected.value
            is NullValue -> value == null
            else -> throw IllegalArgumentException("invalid property type when comparing properties [$expected]")
        }
    }
}

class ConditionFilter(
    private val keys: List<Any>,
    private val value: Condition2,
    private val owner: PredicateEvaluator
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        // A null model returns false before any comparison, so here even a NullValue condition
        // does not match it.
        val actual = (model as ListCodec?) ?: return false
        val value = actual.encode(keys)
        return matchesCondition(value)
    }

    private fun matchesCondition(value: Any?): Boolean {
        val expected = this.value
        return when (expected) {
            is QString -> PredicateEvaluator.asString(owner, value) == expected.value
            is DoubleValue -> PredicateEvaluator.asDouble(owner, value) == expected.value
            is NumberValue -> PredicateEvaluator.asDouble(owner, value) == expected.value
            is BooleanValue -> PredicateEvaluator.asBoolean(owner, value) == expected.value
            is NullValue -> value == null
            else -> throw IllegalArgumentException("invalid property type when comparing properties [$expected]")
        }
    }
}
