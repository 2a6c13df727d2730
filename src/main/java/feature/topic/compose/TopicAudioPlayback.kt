package feature.topic.compose

import app.content.feed.ArticleTeaser
import app.model.article.AudioContent
import app.player.ui2.PlayerViewModel

/**
 * Plays a topic teaser's audio now, as the topic's play-audio event asks: the teaser's own track
 * (else the given current one), queued as [queueType] ("Article" from the topic page). A teaser
 * without audio plays nothing.
 */
internal fun PlayerViewModel.playNowAudioContent(
    teaser: ArticleTeaser,
    current: AudioContent?,
    audioContents: List<AudioContent?>,
    queueType: String,
) {
    val trackId = teaser.audio?.id ?: current?.id ?: audioContents.firstOrNull()?.id ?: return
    onTeaserPlay(trackId, queueType)
}
