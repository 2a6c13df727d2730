/*
 * Effect that starts audio for a teaser's audio contents, with a collection position.
 */
package app.foryou2

import app.model.article.AudioContent
import app.content.feed.ArticleTeaser

data class PlayAudio(
    val teaser: ArticleTeaser,
    val audioContents: List<AudioContent>,
    val collectionPosition: Int
) : ForYouEffect()
