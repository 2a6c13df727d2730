/*
 * Feed section with two untyped immutable lists, links and sources, labelled by id.
 */
package app.podcasts.feed

import kotlinx.collections.immutable.ImmutableList

data class QuickLinks(
    val id: String,
    val headline: String?,
    val links: ImmutableList<*>,
    val sources: ImmutableList<*>,
) : ContentItem() {
    override fun getLabel() = id
}
