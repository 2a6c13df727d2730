/*
 * Command to play one podcast episode within its surrounding collection.
 */
package navigation

import app.model.article.AudioContent

internal data class PlayPodcastEpisode(
    val podcastEpisode: AudioContent,
    val collection: ArrayList<out AudioContent>,
) : NavigationCommand
