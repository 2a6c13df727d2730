/*
 * Feed section holding an untyped immutable episode list; its label is its id.
 */
package app.podcasts.feed

import kotlinx.collections.immutable.ImmutableList

data class ContinueListening(
    val id: String,
    val headline: String?,
    val episodes: ImmutableList<*>,
) : ContentItem() {
    override fun getLabel() = id
}
