/*
 * Compares the value at a path with a constant condition of string, number, boolean or null kind,
 * converting the resolved value through Predicates to the condition's kind. The constructor used,
 * told apart only by argument order, decides whether the evaluator resolves the path or it is read
 * from a Record.
 */
package app.query

import app.query.ops.QBoolean
import app.query.ops.QDouble
import app.query.ops.QLong
import app.query.ops.QNull
import app.query.ops.QString
import app.query.ops.QValue
import app.record.Record

/**
 * mode 0 resolves the property through the evaluator, any other mode reads it from a Record.
 */
internal class PropertyCheckPredicate : (Any?) -> Boolean {

    private val mode: Int
    private val path: List<String>
    private val condition: QValue
    private val evaluator: Predicates

    // reads the property from a Record
    constructor(
        path: List<String>,
        condition: QValue,
        evaluator: Predicates,
    ) {
        this.mode = 1
        this.path = path
        this.condition = condition
        this.evaluator = evaluator
    }

    // resolves the property through the evaluator
    constructor(
        evaluator: Predicates,
        path: List<String>,
        condition: QValue,
    ) {
        this.mode = 0
        this.evaluator = evaluator
        this.path = path
        this.condition = condition
    }

    override operator fun invoke(arg: Any?): Boolean {
        return when (mode) {
            0 -> {
                // Unlike the Record mode, a null argument is not rejected here but passed on to
                // resolvePath.
                val resolved = evaluator.resolvePath(arg, path)
                val cond = condition
                // QNull succeeds only when nothing resolves at the path; any condition kind other
                // than the five handled ones throws IllegalArgumentException.
                when (cond) {
                    is QString -> Predicates.evaluateString(
                        evaluator,
                        resolved
                    ) == cond.value

                    is QDouble -> Predicates.evaluateNumber(evaluator, resolved) == cond.value
                    is QLong -> Predicates.evaluateNumber(evaluator, resolved) == cond.value
                    is QBoolean -> Predicates.evaluateBoolean(
                        evaluator,
                        resolved
                    ) == cond.value

                    is QNull -> resolved == null
                    else -> throw IllegalArgumentException("invalid property type when comparing properties [$cond]")
                }
            }

            else -> {
                // A null argument fails the check before any path lookup, while a non-Record
                // argument throws ClassCastException.
                val record = arg as Record? ?: return false
                val resolved = record.resolve(path)
                when (val cond = condition) {
                    is QString -> Predicates.evaluateString(evaluator, resolved) == cond.value
                    is QDouble -> Predicates.evaluateNumber(evaluator, resolved) == cond.value
                    is QLong -> Predicates.evaluateNumber(evaluator, resolved) == cond.value
                    is QBoolean -> Predicates.evaluateBoolean(evaluator, resolved) == cond.value
                    is QNull -> resolved == null
                    else -> throw IllegalArgumentException("invalid property type when comparing properties [$cond]")
                }
            }
        }
    }
}
