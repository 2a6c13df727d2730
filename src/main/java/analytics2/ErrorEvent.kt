/*
 * Describes an analytics error: its code, an optional cause, and whether it was fatal.
 */
package analytics2

class ErrorEvent(
    val errorCode: String,
    val cause: Throwable?,
    val fatal: Boolean,
) : AnalyticsEvent()
