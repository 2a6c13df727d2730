/*
 * A named group of timing events, optionally tied to a session.
 */
package app.tracing2

data class FragmentSpans(
    val name: String,
    val sessionId: String?,
    val events: List<FragmentSpansEvent>
)
