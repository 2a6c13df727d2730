package app.carousel

import androidx.compose.ui.unit.Dp

/**
 * The width of one card of a horizontally scrolling home carousel, written from its callers (the
 * podcast episode carousel, ui/collection/containers/PodcastEpisodeCarouselTeaserItems.kt): the
 * screen width less the carousel's side padding on both sides; variant 2 gives each card 5/12 of
 * it, as the hero carousel gives its pages of that variant (app/carousel2/HeroCarouselCollection.kt),
 * every other variant 4/5 of it, so that the next card shows at the edge.
 */
fun carouselItemWidth(screenWidth: Dp, horizontalPadding: Dp, variant: Int): Dp {
    val available = screenWidth - horizontalPadding * 2
    return if (variant == 2) available * 0.41666666f else available * 0.8f
}
