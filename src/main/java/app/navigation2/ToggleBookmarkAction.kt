/*
 * Reader event toggling a bookmark on one episode; equality and hash rely on EpisodeUiModel's own
 * equals and hashCode.
 */
package app.navigation2

import app.podcast.ui.EpisodeUiModel

public class ToggleBookmarkAction(public val episode: EpisodeUiModel) : ReaderEventBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleBookmarkAction) return false

        if (episode != other.episode) return false

        return true
    }

    override fun hashCode(): Int = episode.hashCode()

    override fun toString(): String = "ToggleBookmark(episode=$episode)"
}
