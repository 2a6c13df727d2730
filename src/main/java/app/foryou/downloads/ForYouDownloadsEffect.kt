/*
 * One-off requests of the For You downloads tab's view model to its route.
 */
package app.foryou.downloads

sealed interface ForYouDownloadsEffect {
    /** Opens the app graph's destination [destinationId]. */
    data class Navigate(val destinationId: Int) : ForYouDownloadsEffect

    /** Plays the downloaded audio track [editionId] (an episode's audio id). */
    data class PlayEdition(val editionId: String) : ForYouDownloadsEffect

    /** Opens the get-started (sign-in) sheet. */
    data object ShowGetStarted : ForYouDownloadsEffect
}
