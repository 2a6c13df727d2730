/*
 * An article teaser read as a podcast episode, as the search cards show it: whether its audio can
 * be played (an audio with an address), the show's name above the headline (the fly title, none
 * when empty), the episode's format (audio) and the metadata row of an episode (its duration).
 */
package episodes

import app.audio.teaser.EpisodeFormat
import app.audio.teaser.TeaserMetadataState
import app.model.article.Article

val Article.isAudioAvailable: Boolean
    get() = !audio?.url.isNullOrEmpty()

val Article.episodeFlyTitle: String?
    get() = flyTitle.ifEmpty { null }

val Article.episodeSubtitle: EpisodeFormat
    get() = EpisodeFormat.AUDIO

/** The episode's duration in minutes, shown when its audio is known to last. */
fun Article.toTeaserMetadataState(): TeaserMetadataState {
    val minutes = ((audio?.duration ?: 0L) / 60).toInt()
    return TeaserMetadataState(
        hasBeenRead = false,
        showPlaybackDuration = minutes > 0,
        playbackDuration = if (minutes > 0) "$minutes min" else "",
        readingTime = 0,
    )
}
