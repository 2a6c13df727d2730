/*
 * Holds an article's body content and extras, apart from its core data. Every field has a default,
 * so ArticleDetailData() gives empty lists and nulls.
 */
package app.article2

import app.content.feed.ArticleTeaser
import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.ArticleAds
import com.priraro.liskov.core.model.Layout
import com.priraro.liskov.core.model.Tag
import com.priraro.liskov.core.model.podcast.ShowHost
import com.priraro.liskov.core.model.podcast.ShowQnA

data class ArticleDetailData(
    val body : List<ArticleBodyPart> = emptyList(),
    val footer : List<ArticleBodyPart> = emptyList(),
    val aiSummary : List<ArticleBodyPart> = emptyList(),
    val tags : List<Tag> = emptyList(),
    val layout : Layout? = null,
    val ads : ArticleAds? = null,
    val podcastShowTopic : String? = null,
    val eventStatus : String? = null,
    val qna : ShowQnA? = null,
    val speakers : List<ShowHost>? = null,
    val relatedArticles : List<ArticleTeaser> = emptyList()
)
