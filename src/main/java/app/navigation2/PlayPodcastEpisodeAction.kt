/*
 * Reader event asking to play a podcast episode by id; equality, hash and printed form depend only
 * on episodeId.
 */
package app.navigation2

public class PlayPodcastEpisodeAction(public val episodeId: String) : ReaderEventBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayPodcastEpisodeAction) return false

        if (episodeId != other.episodeId) return false

        return true
    }

    override fun hashCode(): Int = episodeId.hashCode()

    override fun toString(): String = "PlayPodcastEpisode(episodeId=$episodeId)"
}
