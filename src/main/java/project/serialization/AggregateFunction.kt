/*
 * Folds the values of selected list rows into one number. Rows come from decoding keys and
 * filtering with function through filterMatches. Each row's value at valuePath is combined
 * starting from initial, and finalizer shapes the result.
 */
package project.serialization

import app.codec.ListCodec

internal class AggregateFunction(
    private val keys: List<Any?>,
    private val evaluator: PredicateEvaluator,
    private val function: (Any?) -> Any?,
    private val initial: Double,
    private val finalizer: (Any?) -> Any?,
    private val combiner: (Any?, Any?) -> Any?,
    private val valuePath: List<Any?>
) : (Any?) -> Any?
{
    override fun invoke(element: Any?): Any?
    {
        val codec = element as ListCodec
        val items = codec.decode(keys)
        val aggregate = items?.let { PredicateEvaluator.filterMatches(evaluator, it, function) }
        // If the list or the filter result is null, finalizer receives initial directly. Each
        // step's combiner result must be a Number.
        return aggregate?.fold(initial) { acc, row ->
            val candidate = (row as ListCodec).decode(valuePath)
            // A row whose value is missing contributes initial. For example, with a summing
            // combiner and initial 0.0, such rows add nothing.
            val number = candidate?.let { PredicateEvaluator.asDouble(evaluator, it) }
            (combiner(acc, number ?: initial) as Number).toDouble()
        }?.let(finalizer) ?: finalizer(initial)
    }
}
