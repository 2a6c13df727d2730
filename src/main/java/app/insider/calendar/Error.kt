/*
 * Screen effect that wraps the throwable of a failed operation.
 */
package app.insider.calendar

data class Error(val throwable: Throwable) : ScreenEffect()
