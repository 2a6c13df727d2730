/*
 * A keyed section of quick links, with EpisodeSource values looked up by string key.
 */
package app.continuelistening

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

data class QuickLinks(
    override val id: String,
    val headline: String?,
    val links: ImmutableList<QuickLinksItem>,
    val sources: ImmutableMap<String, EpisodeSource>,
) : ContentKeyed()
