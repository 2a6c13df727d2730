/*
 * Navigation event that opens a podcast's detail page, optionally at a default season. Equality
 * needs both the podcast and defaultSeason to match; a null season hashes as 0 and equals another
 * null.
 */
package app.navigation4

import app.podcast.AudioMetadata

class OpenPodcastDetailEvent(val podcast: AudioMetadata, val defaultSeason: Int?) : UiEventBase2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenPodcastDetailEvent) return false

        if (podcast != other.podcast) return false
        if (defaultSeason != other.defaultSeason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = podcast.hashCode()
        result = 31 * result + (defaultSeason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OpenPodcastDetail(podcast=$podcast, defaultSeason=$defaultSeason)"
    }
}
