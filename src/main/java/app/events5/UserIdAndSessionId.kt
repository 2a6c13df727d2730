/*
 * A data class pairing a non-null user ID with a non-null session ID.
 */
package app.events5

data class UserIdAndSessionId(
    val userId: String,
    val sessionId: String
)
