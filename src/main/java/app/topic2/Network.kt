/*
 * A failure state holding only the thrown error, with no message.
 */
package app.topic2

internal data class Network(
    val error: Throwable,
) : TopicEventState()
