/*
 * Queue row holding an article teaser with its section, selection and listened flags.
 */
package app.buildqueue

import app.model.article.Article

data class Track(
    val sectionId: String,
    val articleTeaser: Article,
    val isSelected: Boolean,
    val listened: Boolean
) : SectionItem()
