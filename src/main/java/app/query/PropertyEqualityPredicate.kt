/*
 * Tests one value against a constant: the argument is converted to the constant's kind through
 * Predicates and compared for equality, and the mode then keeps or negates that outcome.
 */
package app.query

import app.query.ops.QBoolean
import app.query.ops.QDouble
import app.query.ops.QLong
import app.query.ops.QNull
import app.query.ops.QString
import app.query.ops.QValue

/**
 * mode 0 = Equals, any other mode = NotEquals
 */
internal class PropertyEqualityPredicate(
    private val condition: QValue,
    private val evaluator: Predicates,
    private val mode: Int,
) : (Any?) -> Boolean {

    override fun invoke(arg: Any?): Boolean {
        val cond = condition
        val eval = evaluator

        // QNull checks the raw argument for null without any conversion; for example, a QString
        // condition matches only when evaluateString yields exactly that string.
        val matches = when (cond) {
            is QString -> Predicates.evaluateString(eval, arg) == cond.value
            is QDouble -> Predicates.evaluateNumber(eval, arg) == cond.value
            is QLong -> Predicates.evaluateNumber(eval, arg) == cond.value
            is QBoolean -> Predicates.evaluateBoolean(eval, arg) == cond.value
            is QNull -> arg == null
        }

        return when (mode) {
            0 -> matches // Equals
            else -> !matches // NotEquals
        }
    }
}
