/*
 * A failure state holding the thrown error and an optional message.
 */
package app.topic2

internal data class Generic(
    val error: Throwable,
    val errorMessage: String?,
) : TopicEventState()
