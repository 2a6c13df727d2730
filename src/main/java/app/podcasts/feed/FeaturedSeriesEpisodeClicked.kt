/*
 * Click event carrying the section id and the id of the episode clicked.
 */
package app.podcasts.feed

data class FeaturedSeriesEpisodeClicked(
    val sectionId: String,
    val episodeId: String,
) : UiEvent()
