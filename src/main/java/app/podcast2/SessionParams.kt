/*
 * Holds an optional session id and session URL; either may be null.
 */
package app.podcast2

data class SessionParams(
    val sessionId: String?,
    val sessionUrl: String?
)
