/*
 * Turns a display error into an analytics event named "error" whose properties describe the
 * wrapped cause: formatted code, description, stack trace, message, error type, HTTP response code
 * and request details. Subclasses may add properties by overriding getProperties, but the event
 * name is final.
 */
package app.ads.error

import app.analytics.AnalyticsEvent
import app.apierror.HttpError
import app.error.DisplayError

/**
 * Error analytic event
 */
open class ErrorEvent(
    protected val displayError: DisplayError,
    protected val errorType: ErrorType = ErrorType.ERROR
) : AnalyticsEvent {

    private val eventType: String = "error"

    final override fun getEventName(): String = eventType

    override fun getProperties(): Map<String, Any?> {

        val error = displayError.cause
        val code = displayError.formatCode()
        val description = error.errorCode.description
        val cause = error.cause
        val info = error.info
        // Only an HttpError cause supplies a response code; any other cause leaves it null.
        val responseCode = (error as? HttpError)?.responseCode
        // Prefers the nested cause's message and falls back to the error's own message when there
        // is no nested cause or its message is null.
        val errorMessage = cause?.message ?: error.message

        return mapOf(
            "error_code" to code,
            "error_description" to description,
            "error_info" to cause?.stackTraceToString(),
            "error_message" to errorMessage,
            "error_type" to errorType.value,
            "response_code" to responseCode,
            "content_id" to info?.contentId,
            "request_url" to info?.requestUrl,
            "graphql_query_name" to info?.graphqlOperationName
        )
    }
}
