/*
 * Wraps a podcast id in a StateBase data class, so equality compares the id.
 */
package app.podcast.selector

import app.podcast.StateBase

data class ById(
    val podcastId: String,
) : StateBase()
