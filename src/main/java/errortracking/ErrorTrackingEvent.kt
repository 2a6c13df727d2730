package errortracking

import app.analytics.AnalyticsEvent
import app.error.DisplayError

/** An error shown to (or kept from) the reader, tracked with its display code ("AED-…"). */
class ErrorTrackingEvent(val error: DisplayError) : AnalyticsEvent {
    override val eventName: String = "error"

    override val properties: Map<String, Any?>
        get() = mapOf(
            "error_code" to error.formatCode(),
            "error_feature" to error.featureErrorCode.code,
            "error_message" to error.cause.message,
        )
}
