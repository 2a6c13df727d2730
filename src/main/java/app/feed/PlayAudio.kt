/*
 * Feed event requesting playback of a teaser's audio contents at a collection position.
 */
package app.feed

import app.model.article.AudioContent
import app.content.feed.ArticleTeaser

data class PlayAudio(
    val teaser: ArticleTeaser,
    val audioContents: List<AudioContent>,
    val collectionPosition: Int
) : FeedEventBase()
