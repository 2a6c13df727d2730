/*
 * Tests whether the evaluator's boolean reading of an element equals the target BooleanValue. Mode
 * 0 and every other mode make the same comparison, so mode does not change the result.
 */
package project.serialization

import app.interpreter.functions.BooleanValue

internal class BooleanEqualsPredicate(
    private val evaluator: PredicateEvaluator,
    private val target: BooleanValue,
    private val mode: Int
) : (Any?) -> Any?
{
    override fun invoke(element: Any?): Any?
    {
        return when (mode)
        {
            0 -> PredicateEvaluator.asBoolean(evaluator, element) == target.value
            else -> PredicateEvaluator.asBoolean(evaluator, element) == target.value
        }
    }
}
