/*
 * Holds one session identifier string as an immutable data class value.
 */
package app.coroutine6

internal data class SessionDetails(
    val sessionId: String
)
