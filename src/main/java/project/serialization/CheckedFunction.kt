/*
 * Resolves path on the element through the evaluator and tests the resolved value. It returns
 * false when nothing resolves.
 */
package project.serialization

internal class CheckedFunction(
    private val evaluator: PredicateEvaluator,
    private val path: List<Any?>,
    private val function: (Any?) -> Any?,
    private val mode: Int
) : (Any?) -> Any?
{
    override fun invoke(element: Any?): Any?
    {
        return when (mode)
        {
            // Mode 0 asks anyMatch whether function holds for the resolved value.
            0 ->
            {
                val rawValue = evaluator.resolvePath(element, path)
                rawValue != null && PredicateEvaluator.anyMatch(evaluator, rawValue, function)
            }

            else ->
            {
                val rawValue = evaluator.resolvePath(element, path)
                // Every other mode calls function once on the whole value, and the result must be
                // a Boolean or the cast throws.
                rawValue != null && function(rawValue) as Boolean
            }
        }
    }
}
