/*
 * Holds a Teaser and its position as an EditIconContent value.
 */
package app.feed.list

import app.content.feed.Teaser

data class NavigateToVideoPlayer(
  val teaser: Teaser,
  val teaserPosition: Int
) : EditIconContent()
