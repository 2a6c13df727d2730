/*
 * Wraps one ArticleTeaser as an EditIconContent value for audio playback.
 */
package app.feed.list

import app.content.feed.ArticleTeaser

data class PlayAudio(
  val teaser: ArticleTeaser
) : EditIconContent()
