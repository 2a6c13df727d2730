/*
 * Tests whether the evaluator's string reading of an element equals the target QString's value.
 * Every mode makes the same comparison.
 */
package project.serialization

import app.interpreter.functions.QString

internal class ValueEqualsPredicate(
    private val evaluator: PredicateEvaluator,
    private val target: QString,
    private val mode: Int
) : (Any?) -> Any?
{
    override fun invoke(element: Any?): Any?
    {
        return when (mode)
        {
            0 -> PredicateEvaluator.asString(evaluator, element) == target.value
            else -> PredicateEvaluator.asString(evaluator, element) == target.value
        }
    }
}
