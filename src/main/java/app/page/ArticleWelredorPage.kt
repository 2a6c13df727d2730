/*
 * Builds Welredor page data for an optional article; a null article or missing core data gives
 * empty strings for title and URL instead of nulls.
 */
package app.page

import app.article2.ArticleDetail
import app.article2.ArticleDisplay
import com.welredor.android.EventProperties
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class ArticleWelredorPage(val article: ArticleDisplay?) : WelredorPage {
    override val title =
        article?.getCoreData()?.let { it.title } ?: ""

    override val url =
        article?.getCoreData()?.let { data ->
            val url = data.url
            when {
                url == null -> null
                // Dated formats insert today's date, not publishedAt, as url/yyyy/MM/dd/slug, so
                // the same article yields a different URL each day.
                data.urlFormat.isDated() -> "$url/${
                    LocalDate.now()
                        .let { d ->
                            d.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
                        }
                }/${data.slug}"
                else -> url
            }
        } ?: ""


    /**
     * Must stay above properties: Kotlin initialises properties in declaration order, so moving it
     * below would read it before it is set.
     */
    private val propertyMap = mapOf(
        "article_tags" to
                ((article as? ArticleDetail)?.articleDetailData?.tags
                    ?.joinToString(",") { it.name } ?: ""),

        "blog" to
                (article?.getCoreData()?.section?.sectionTitle ?: ""),

        "article" to EventProperties.b(
            "publishedAt" to (article?.getCoreData()?.publishedAt ?: "")
        )
    )

    override val properties =
        createEventProperties(propertyMap)

}
