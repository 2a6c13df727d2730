/*
 * One-off requests of the For You downloads tab's view model to its route.
 */
package app.foryou.downloads

import items.PodcastEpisodeItem

sealed interface ForYouDownloadsEffect {
    /** Opens the app graph's destination [destinationId]. */
    data class Navigate(val destinationId: Int) : ForYouDownloadsEffect

    /** Plays the downloaded [episode], queued with the downloaded episodes of [queue]. */
    data class PlayEdition(val queue: List<PodcastEpisodeItem>, val episode: PodcastEpisodeItem) : ForYouDownloadsEffect

    /** Opens the get-started (sign-in) sheet. */
    data object ShowGetStarted : ForYouDownloadsEffect
}
