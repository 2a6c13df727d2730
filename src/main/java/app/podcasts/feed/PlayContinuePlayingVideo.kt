/*
 * Screen event that carries a video episode, with the playlist type defaulting to a continue-play
 * video value.
 */
package app.podcasts.feed

import app.content.feed.PodcastEpisode

data class PlayContinuePlayingVideo(
    val video: PodcastEpisode,
    val playlistType: String = "continue_play_podcast_video",
) : ScreenEvent()
