package app.article.ui3

import app.analytics.info.ContentInfo2
import app.analytics.info.ContentRecommenderInfo
import app.analytics.info.NavigationInfo
import gift.GiftItem

/** Action for gifting an article. */
internal data class GiftArticle(
    override val title: String,
    override val link: String,
    override val contentInfo: ContentInfo2? = null,
    override val navigationInfo: NavigationInfo? = null,
    override val contentRecommenderInfo: ContentRecommenderInfo? = null
) : ArticleAction(), GiftItem
