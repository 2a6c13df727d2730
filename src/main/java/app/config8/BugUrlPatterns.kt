package app.config8

import app.api.ApiRequest
import app.api.ApiUrls

/**
 * A map containing URL patterns of REST endpoints that involve bug-related operations.
 * Bug-related operations include creating a bug, uploading a state log, and uploading attachments.
 */
private val bugUrlPatterns: Map<String, Int> = mutableMapOf(
    "${ApiUrls.apiUrl}/bugs/:bug_token/state_logs".replace(":bug_token", "\\w+") to 0,
    "${ApiUrls.apiUrl}/bugs/:bug_token/attachments".replace(":bug_token", "\\w+") to 0,
    "${ApiUrls.apiUrl}/bugs" to 0
)

/**
 * Finds the endpoint pattern that matches the given request's URL.
 *
 * @param request the [ApiRequest] instance representing the incoming network request.
 * @return a [String] containing the endpoint pattern that matches the request's URL, or `null` if no match is found.
 */
internal fun findMatchingPattern(request: ApiRequest): String? {
    // Keys are used as regexes and checked in insertion order.
    val requestUrl = request.requestUrl
    return bugUrlPatterns.keys.find {
        // containsMatchIn matches anywhere in the URL, so the plain "/bugs" pattern also matches
        // the longer attachment and state log URLs; it is therefore checked last.
        it.toRegex().containsMatchIn(requestUrl)
    }
}
