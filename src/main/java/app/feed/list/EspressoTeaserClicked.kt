/*
 * Wraps one ArticleTeaser as a HomeStateItem for the espresso teaser.
 */
package app.feed.list

import app.content.feed.ArticleTeaser

data class EspressoTeaserClicked(
    val teaser: ArticleTeaser
) : HomeStateItem()
