/*
 * Tests whether the evaluator's Double reading of an element equals the target NumberValue's
 * value. Every mode makes the same comparison.
 */
package project.serialization

import app.interpreter.functions.NumberValue

internal class ParamEqualsPredicate(
    private val evaluator: PredicateEvaluator,
    private val target: NumberValue,
    private val mode: Int
) : (Any?) -> Any?
{
    override fun invoke(element: Any?): Any?
    {
        return when (mode)
        {
            0 -> PredicateEvaluator.asDouble(evaluator, element) == target.value
            else -> PredicateEvaluator.asDouble(evaluator, element) == target.value
        }
    }
}
