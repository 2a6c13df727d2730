/*
 * An error as a failed result.
 */
package outcome

import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult

fun Throwable.toFailure(): LiskovResult<Nothing> = Failure(this)
