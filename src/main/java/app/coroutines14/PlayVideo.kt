package app.coroutines14

import app.content.feed.PodcastEpisode

data class PlayVideo(
    val video: PodcastEpisode
) : ContinueListeningEvent {
    /**
     * Fixed and outside the constructor, so equals compares only video while hashCode includes it.
     */
    val playlistType: String = "continue_play_podcast_video"

    // The fixed playlist type still takes part in hashCode and toString.
    override fun hashCode(): Int = video.hashCode() * 31 + playlistType.hashCode()

    override fun toString(): String = "PlayVideo(video=$video, playlistType=$playlistType)"
}
