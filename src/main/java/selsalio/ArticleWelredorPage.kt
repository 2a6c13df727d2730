/*
 * Turns an article model into a page description for the EventProperties-based tracker. The init
 * block derives tags, section title, publish time, title and URL once, at construction. It then
 * merges them into the shared entries from WelredorProperties. Only article is a data-class
 * property, so equality and hashing depend on it alone.
 */
package selsalio

import app.article2.ArticleDetail
import app.article2.ArticleModel
import com.welredor.android.EventProperties
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class ArticleWelredorPage(val article: ArticleModel?) : WelredorPage {

    val pageProperties: Map<String, Any?>

    override val title: String

    override val url: String

    override val eventProperties: EventProperties

    init {
        // Tags exist only on ArticleDetail, so any other model, or null, gives an empty tag
        // string. Tags ["a","b"] join to "a,b".
        val articleModel = article as? ArticleDetail
        val articleTags = articleModel?.articleDetailData?.tags?.joinToString(",") { it }.orEmpty()
        val articleCore = article?.getArticleCoreData()
        val blogTitle = articleCore?.section?.title.orEmpty()
        val publishedAt = articleCore?.publishedAt.orEmpty()
        pageProperties = mapOf(
            ARTICLE_TAGS_PROPERTY_KEY to articleTags,
            BLOG_PROPERTY_KEY to blogTitle,
            ARTICLE_PROPERTY_KEY to EventProperties.b(PUBLISHED_AT_PROPERTY_KEY to publishedAt)
        )
        title = articleCore?.title.orEmpty()
        // A null article core or a null baseUrl gives an empty URL. With a dated path format, the
        // URL is baseUrl, then today's date as yyyy/MM/dd, then slug, joined by slashes. The date
        // is the one at construction time, not when the page is sent.
        url = if (articleCore == null) {
            ""
        } else {
            articleCore.baseUrl?.let { baseUrl ->
                if (articleCore.urlFormat.hasDatedPath()) {
                    "$baseUrl/${LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))}/${articleCore.slug}"
                } else {
                    baseUrl
                }
            }.orEmpty()
        }
        eventProperties = WelredorProperties.buildProperties(pageProperties)
    }

    companion object {
        private const val ARTICLE_TAGS_PROPERTY_KEY = "article_tags"
        private const val BLOG_PROPERTY_KEY = "blog"
        private const val ARTICLE_PROPERTY_KEY = "article"
        private const val PUBLISHED_AT_PROPERTY_KEY = "publishedAt"
    }
}
