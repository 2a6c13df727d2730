/*
 * Matches a string found at a path against an expected value through Predicates.matches. The
 * constructor used, told apart only by whether path or evaluator comes first, fixes where the
 * value is read from.
 */
package app.query

import app.record.Record
import app.belmetor.core.s

/**
 * mode 1 reads the value from a Record, mode 0 resolves it through the evaluator.
 */
internal class StringMatchPredicate : (Any?) -> Boolean {

    private val mode: Int
    private val path: List<String>
    private val evaluator: Predicates
    private val expected: s

    // reads the value from a Record
    constructor(
        path: List<String>,
        evaluator: Predicates,
        expected: s,
    ) {
        this.mode = 1
        this.path = path
        this.evaluator = evaluator
        this.expected = expected
    }

    // resolves the value through the evaluator
    constructor(
        evaluator: Predicates,
        path: List<String>,
        expected: s,
    ) {
        this.mode = 0
        this.evaluator = evaluator
        this.path = path
        this.expected = expected
    }

    override fun invoke(arg: Any?): Boolean {
        return when (mode) {
            0 -> {
                // A path that does not resolve, or a value that evaluateString turns into null,
                // makes the predicate false rather than throwing.
                val value = evaluator.resolvePath(arg, path)?.let {
                    Predicates.evaluateString(evaluator, it)
                }
                value != null && Predicates.matches(expected, value)
            }

            else -> {
                // A null argument gives false, but a non-null argument that is not a Record throws
                // ClassCastException.
                val record = arg as Record?
                val value = record?.resolve(path)?.let {
                    Predicates.evaluateString(evaluator, it)
                }
                value != null && Predicates.matches(expected, value)
            }
        }
    }
}
