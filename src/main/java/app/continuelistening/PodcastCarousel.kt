/*
 * A keyed feed section carrying continue-listening episodes, their display variant, and an
 * optional headline and show slug.
 */
package app.continuelistening

import app.podcast.PodcastVariant
import kotlinx.collections.immutable.ImmutableList

data class PodcastCarousel(
    override val id: String,
    val headline: String?,
    val variant: PodcastVariant,
    val ctaShowSlug: String?,
    val episodes: ImmutableList<ContinueListeningPodcast>,
) : ContentKeyed()
