/*
 * Compares the model itself, with no path lookup, against a Condition2 literal, using the owner
 * conversion helper that matches the literal's kind, then optionally inverts the result.
 */
package project.serialization

import app.interpreter.functions.BooleanValue
import app.interpreter.functions.Condition2
import app.interpreter.functions.DoubleValue
import app.interpreter.functions.NullValue
import app.interpreter.functions.NumberValue
import app.interpreter.functions.QString
import app.result.IllegalInitException

class EqualityPredicate(
    private val owner: PredicateEvaluator,
    private val negated: Boolean,
    private val value: Condition2
) : (Any?) -> Boolean {
    override fun invoke(model: Any?): Boolean {
        val eq = when (value) {
            is QString -> PredicateEvaluator.asString(owner, model) == value.value
            is DoubleValue -> PredicateEvaluator.asDouble(owner, model) == value.value
            is NumberValue -> PredicateEvaluator.asDouble(owner, model) == value.value
            is BooleanValue -> PredicateEvaluator.asBoolean(owner, model) == value.value
            is NullValue -> model == null
            else -> throw IllegalInitException(0)
        }
        // Negation is applied after the comparison, so a negated NullValue matches every non-null
        // model and an unsupported kind still throws.
        return if (negated) !eq else eq
    }
}
