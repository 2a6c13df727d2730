/*
 * Queue row holding an article teaser with its section, selection and listened flags.
 */
package app.buildqueue

import app.content.feed.ArticleTeaser

data class Track(
    val sectionId: String,
    val articleTeaser: ArticleTeaser,
    val isSelected: Boolean,
    val listened: Boolean
) : SectionItem()
