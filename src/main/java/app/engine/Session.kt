/*
 * Internal value pairing a user id with a session id, compared by value.
 */
package app.engine

internal data class Session(
    val userId: String,
    val sessionId: String
)
