/*
 * UI event that requests a download of one episode, identified only by episodeId, which alone
 * drives equality, hashing and the text form.
 */
package app.navigation4

class DownloadEpisode(val episodeId: String) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadEpisode) return false

        if (episodeId != other.episodeId) return false

        return true
    }

    override fun hashCode(): Int {
        return episodeId.hashCode()
    }

    override fun toString(): String {
        return "DownloadEpisode(episodeId=$episodeId)"
    }
}
