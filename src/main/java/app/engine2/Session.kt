/*
 * Identifies a session by its user id and session id.
 */
package app.engine2

data class Session(
    val userId: String,
    val sessionId: String
)
