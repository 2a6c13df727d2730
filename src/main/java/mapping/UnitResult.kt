/*
 * A call's result with its value dropped: a success becomes a success of Unit, a failure stays.
 */
package mapping

import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success

fun LiskovResult<*>.asUnitResult(): LiskovResult<Unit> = when (this) {
    is Success -> Success(Unit)
    is Failure -> this
}
