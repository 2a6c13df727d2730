/*
 * Tests whether the evaluator's hashPrefix of a record's string value at path is in values. Modes
 * 0 and 1 test for membership, and mode 2 and the remaining modes test for absence. Modes 0 and 2
 * read through resolvePath, while the others cast the element to ListCodec and use encode.
 */
package project.serialization

import app.codec.ListCodec

internal class SetMembershipPredicate(
    private val path: List<Any?>,
    private val evaluator: PredicateEvaluator,
    private val values: Set<Any?>,
    private val mode: Int
) : (Any?) -> Any?
{
    /**
     * Same as the primary constructor, with evaluator and path swapped.
     */
    constructor(evaluator: PredicateEvaluator, path: List<Any?>, values: Set<Any?>, mode: Int) : this(path, evaluator, values, mode)

    override fun invoke(element: Any?): Any?
    {
        return when (mode)
        {
            0 -> element != null && run {
                val rawValue = evaluator.resolvePath(element, path)
                val candidate = rawValue?.let { PredicateEvaluator.asString(evaluator, it) }
                rawValue != null && candidate != null && evaluator.hashPrefix(candidate) in values
            }

            // The == true check turns a null codec into false. An element that is not a ListCodec
            // throws ClassCastException.
            1 -> (element as ListCodec?)?.let {
                val rawValue = it.encode(path)
                val candidate = rawValue?.let { value -> PredicateEvaluator.asString(evaluator, value) }
                rawValue != null && candidate != null && evaluator.hashPrefix(candidate) in values
            } == true

            2 -> element != null && run {
                val rawValue = evaluator.resolvePath(element, path)
                val candidate = rawValue?.let { PredicateEvaluator.asString(evaluator, it) }
                // A null element, value or string form gives false in every mode, so mode 2 is not
                // the complement of mode 0.
                rawValue != null && candidate != null && evaluator.hashPrefix(candidate) !in values
            }

            else -> (element as ListCodec?)?.let {
                val rawValue = it.encode(path)
                val candidate = rawValue?.let { value -> PredicateEvaluator.asString(evaluator, value) }
                rawValue != null && candidate != null && evaluator.hashPrefix(candidate) !in values
            } == true
        }
    }
}
