package app.podcasts.feed

import kotlinx.collections.immutable.ImmutableList
import app.collections2.c_2

/**
 * Both links and sources are star-projected, so their element types stay open.
 */
data class QuickLinks(
    val id: String,
    val headline: String?,
    val links: ImmutableList<*>,
    val sources: c_2<*>,
) : ContentItem() {
    override fun getLabel() = id
}
