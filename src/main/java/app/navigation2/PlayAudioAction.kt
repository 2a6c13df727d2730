/*
 * Internal ReaderCommand to play an episode of a podcast, holding both model objects.
 */
package app.navigation2

import com.priraro.lamarr.core.models.Episode
import podcast.Podcast

internal class PlayAudioAction(val episode: Episode, val podcast: Podcast) : ReaderCommand() {
    /**
     * Equality defers to the equals of Episode and Podcast, so it is only as strict as those types
     * make it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayAudioAction) return false

        if (episode != other.episode) return false
        if (podcast != other.podcast) return false

        return true
    }

    override fun hashCode(): Int {
        var result = episode.hashCode()
        result = 31 * result + podcast.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlayAudio(episode=$episode, podcast=$podcast)"
    }
}
