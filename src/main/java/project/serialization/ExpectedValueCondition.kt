/*
 * Checks a record's value at path against an expected string, with mode choosing how the value is
 * read and compared. Modes 0–2 read through evaluator.resolvePath, while modes 3–6 cast the
 * element to ListCodec and call encode(path). A value can be matched element-wise through anyMatch
 * with a StringMatcher, by its string form, or by the hashPrefix of that string.
 */
package project.serialization

import app.codec.ListCodec

internal class ExpectedValueCondition private constructor(
    private val mode: Int,
    private val expected: String?,
    private val evaluator: PredicateEvaluator,
    private val path: List<Any?>
) : (Any?) -> Any?
{
    /**
     * Only the argument order tells these constructors apart. Putting expected first gives mode 6,
     * a case-insensitive equality, and putting path first gives mode 3.
     */
    constructor(expected: String?, evaluator: PredicateEvaluator, path: List<Any?>) : this(6, expected, evaluator, path)
    constructor(path: List<Any?>, evaluator: PredicateEvaluator, expected: String?) : this(3, expected, evaluator, path)
    constructor(evaluator: PredicateEvaluator, path: List<Any?>, expected: String?, mode: Int) : this(mode, expected, evaluator, path)

    override fun invoke(element: Any?): Any?
    {
        return when (mode)
        {
            0 ->
            {
                val rawValue = evaluator.resolvePath(element, path)
                rawValue != null && PredicateEvaluator.anyMatch(evaluator, rawValue, StringMatcher(evaluator, expected, 3))
            }

            1 ->
            {
                // Modes 1 and 2 both return false for a null element and for a value with no
                // string form. So mode 2 is not simply the negation of mode 1.
                if (element == null) {
                    false
                } else {
                    val rawValue = evaluator.resolvePath(element, path)
                    val candidate = rawValue?.let { PredicateEvaluator.asString(evaluator, it) }
                    candidate != null && evaluator.hashPrefix(candidate) == expected
                }
            }

            2 ->
            {
                if (element == null) {
                    false
                } else {
                    val rawValue = evaluator.resolvePath(element, path)
                    val candidate = rawValue?.let { PredicateEvaluator.asString(evaluator, it) }
                    candidate != null && evaluator.hashPrefix(candidate) != expected
                }
            }

            3 ->
            {
                // A null element gives a null codec. An element of any other type throws
                // ClassCastException.
                val codec = element as ListCodec?
                val rawValue = codec?.encode(path)
                rawValue != null && PredicateEvaluator.anyMatch(evaluator, rawValue, StringMatcher(evaluator, expected, 7))
            }

            4 ->
            {
                val codec = element as ListCodec?
                val rawValue = codec?.encode(path)
                // No early false is taken here: a null codec or encoded value still reaches
                // asString. This makes modes 4 and 5 exact negations of each other.
                val candidate = PredicateEvaluator.asString(evaluator, rawValue)
                candidate == expected
            }

            5 ->
            {
                val codec = element as ListCodec?
                val rawValue = codec?.encode(path)
                val candidate = PredicateEvaluator.asString(evaluator, rawValue)
                candidate != expected
            }

            else ->
            {
                val codec = element as ListCodec?
                expected?.let {
                    val rawValue = codec?.encode(path)
                    PredicateEvaluator.asString(evaluator, rawValue)?.equals(it, ignoreCase = true)
                } ?: false
            }
        }
    }
}
