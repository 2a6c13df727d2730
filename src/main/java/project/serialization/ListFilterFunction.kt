/*
 * Applies a list-based test to a record's value at path, chosen by mode. Mode 0 and the other
 * modes apart from 1 delegate to matchesExpected with a final flag of false or true. Mode 1 counts
 * the matching items itself and passes the count to function. The secondary constructor fixes mode
 * 1.
 */
package project.serialization

import app.codec.ListCodec

internal class ListFilterFunction(
    private val evaluator: PredicateEvaluator,
    private val path: List<Any?>,
    private val predicate: (Any?) -> Any?,
    private val function: (Any?) -> Any?,
    private val mode: Int
) : (Any?) -> Any?
{
    constructor(path: List<Any?>, evaluator: PredicateEvaluator, predicate: (Any?) -> Any?, function: (Any?) -> Any?) : this(evaluator, path, predicate, function, 1)

    override fun invoke(element: Any?): Any?
    {
        return when (mode)
        {
            0 ->
            {
                val rawValue = evaluator.resolvePath(element, path)
                rawValue != null && PredicateEvaluator.matchesExpected(evaluator, rawValue, predicate, function, false)
            }

            1 ->
            {
                // Mode 1 needs a non-null ListCodec; a null or other-typed element makes this cast
                // throw.
                val codec = element as ListCodec
                val rawValue = codec.decode(path)
                if (rawValue != null) {
                    val accessor = evaluator.accessor
                    // A null size skips the loop and leads to function(0) below.
                    val size = accessor.getListSize(rawValue)
                    val filtered = size?.let { count ->
                        buildList(count) {
                            for (index in 0 until count) {
                                val item = accessor.getItemAt(index, rawValue)
                                // Null items are skipped, and predicate must return a Boolean. For
                                // example, items [a, null, b] with predicate true only for b pass
                                // a count of 1 to function.
                                if (item != null && predicate(item) as Boolean) {
                                    add(item)
                                }
                            }
                        }
                    }
                    // Falls back to a count of zero when the list or the result is missing.
                    filtered?.let { function(it.size) } ?: function(0)
                } else {
                    function(0)
                }
            }

            else ->
            {
                val rawValue = evaluator.resolvePath(element, path)
                // Identical to mode 0 except that the last argument to matchesExpected is true.
                rawValue != null && PredicateEvaluator.matchesExpected(evaluator, rawValue, predicate, function, true)
            }
        }
    }
}
