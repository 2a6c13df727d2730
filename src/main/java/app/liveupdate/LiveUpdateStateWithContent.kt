/*
 * Joins a live update state with its content, which may be absent.
 */
package app.liveupdate

data class LiveUpdateStateWithContent (
    val state: LiveUpdateState,
    val content: LiveUpdateContent?
)
