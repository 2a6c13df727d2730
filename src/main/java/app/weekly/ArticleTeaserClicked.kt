/*
 * Content event carrying a clicked teaser, its edition publish date and child indexes.
 */
package app.weekly

import app.content.feed.ArticleTeaser

data class ArticleTeaserClicked(
    val teaser: ArticleTeaser,
    val editionDatePublished: String,
    val childIndexes: List<Int>,
) : ContentEvent()
