/*
 * An event that asks for a teaser's audio to be played; entries in the content list may be null.
 */
package app.topic2

import app.content.feed.ArticleTeaser
import app.model.article.AudioContent

internal data class PlayAudio(
    val teaser: ArticleTeaser,
    val audioContents: List<AudioContent?>,
) : TopicEventBase()
