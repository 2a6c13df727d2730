/*
 * Click event for the audio of an article teaser.
 */
package app.feed.list

import app.content.feed.ArticleTeaser

public data class AudioClicked(
    val teaser: ArticleTeaser
  ) : HomeStateItem()
