/*
 * Narrows wider click callbacks by capturing the section index in a closure. The teaser adapter
 * discards its ArticleClickSource argument.
 */
package cymedex

import app.home.model.ArticleClickSource
import calendar.ChapterEvent
import app.model.article.Article

internal fun ((ChapterEvent, Int, Int) -> Unit).withSectionIndex(sectionIndex: Int): (ChapterEvent, Int) -> Unit =
    { item, itemIndex -> this(item, sectionIndex, itemIndex) }

internal fun ((Article, Int) -> Unit).teaserWithSectionIndex(sectionIndex: Int): (Article, ArticleClickSource) -> Unit =
    { teaser, _ -> this(teaser, sectionIndex) }
