/*
 * Carries section, episode and collection position for a carousel play toggle, as a UiEvent.
 */
package app.podcasts.feed

data class CarouselEpisodePlayToggled(
    val sectionId: String,
    val episodeId: String,
    val collectionPosition: Int,
) : UiEvent()
