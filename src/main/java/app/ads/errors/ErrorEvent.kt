/*
 * Builds the analytics payload for a displayed error. The event is always named "error", and its
 * properties are recomputed on each read from the error's cause, the info attached to it and the
 * error type.
 */
package app.ads.errors

import app.analytics.AnalyticsEvent
import app.error.DisplayError
import kotlin.stackTraceToString
import sdk.error.HttpFailure

open class ErrorEvent(
    val displayError: DisplayError,
    val errorType: ErrorType,
) : AnalyticsEvent {
    constructor(displayError: DisplayError) : this(displayError, ErrorType.ERROR)

    override val eventName: String = "error"

    override val properties: Map<String, Any?>
        get() {
            val cause = displayError.cause
            val info = cause.info
            // The nested cause's message is preferred over the outer message. response_code is
            // filled only when the cause is an HttpFailure and is null otherwise.
            return mapOf(
                "error_code" to displayError.formatCode(),
                "error_description" to cause.getErrorCode(),
                "error_info" to cause.cause?.let { it.stackTraceToString() },
                "error_message" to (cause.cause?.message ?: cause.message),
                "error_type" to errorType.value,
                "response_code" to (cause as? HttpFailure)?.code,
                "content_id" to info?.contentId,
                "request_url" to info?.requestUrl,
                "graphql_query_name" to info?.graphqlOperationName,
            )
        }

}
