/*
 * Wraps a slug in a StateBase data class, so two selectors are equal when their slugs match.
 */
package app.podcast.selector

import app.podcast.StateBase

data class BySlug(
    val slug: String,
) : StateBase()
