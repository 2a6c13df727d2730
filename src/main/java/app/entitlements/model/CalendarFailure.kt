/*
 * Wraps a thrown error as a CalendarResult outcome, printed as Failure(error=...).
 */
package app.entitlements.model

data class CalendarFailure(val error: Throwable) : CalendarResult {
    override fun toString(): String = "Failure(error=$error)"
}
