/*
 * A refresh state holding one audio item to play; equality and hash depend on that item, with a
 * fixed constant added.
 */
package app.continuelistening

import app.model.article.AudioContent

data class PlayContinuePlayingVideo(val video: AudioContent) : RefreshState() {
    // Includes a constant for the fixed playlist type.
    override fun hashCode() = video.hashCode() * 31 + 1004784717

    override fun toString() =
        "PlayContinuePlayingVideo(video=$video, playlistType=continue_play_podcast_video)"
}
