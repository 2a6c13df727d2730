package feature.topic.compose

import app.content.feed.ArticleTeaser
import app.model.article.AudioContent
import app.player.ui2.PlayerViewModel
import com.priraro.liskov.feature.home.playTeaser

/**
 * Plays a topic teaser's audio now, as the topic's play-audio event asks: the teaser's own audio,
 * as a home teaser's plays (else the given current track), queued as [queueType] ("Article" from
 * the topic page). A teaser without audio plays nothing.
 */
internal fun PlayerViewModel.playNowAudioContent(
    teaser: ArticleTeaser,
    current: AudioContent?,
    audioContents: List<AudioContent?>,
    queueType: String,
) {
    if (teaser.audio != null) return playTeaser(teaser, queueType)
    val trackId = current?.id ?: audioContents.firstOrNull()?.id ?: return
    onTeaserPlay(trackId, queueType)
}
