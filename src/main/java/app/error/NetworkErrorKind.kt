/*
 * Network failures that an ErrorCodeException records under their own ErrorCategory.
 */
package app.error

enum class NetworkErrorKind(val category: ErrorCategory) {
    NETWORK_OFFLINE(ErrorCategory.NETWORK_OFFLINE),
    NETWORK_TIMEOUT(ErrorCategory.NETWORK_TIMEOUT),
    NETWORK_BLOCKED_BY_RESTRICTION(ErrorCategory.NETWORK_BLOCKED_BY_RESTRICTION)
}
