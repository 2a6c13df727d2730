/*
 * An article of the articles query in the form that the articles table keeps (ArticleEntityData):
 * the article as the article screen reads it (app.article2's toArticleDetail), field by field.
 */
package converters

import app.article2.toArticleDetail
import app.articles2.ArticleDataUtil
import app.content2.ArticleDataFragment
import com.priraro.liskov.core.model.ArticleEntityData

/** [webBaseUrl] and [articleDataUtil] are the repository's; the article screen's mapping needs neither. */
@Suppress("UNUSED_PARAMETER")
fun ArticleDataFragment.toArticleEntityData(webBaseUrl: String, articleDataUtil: ArticleDataUtil): ArticleEntityData {
    val (core, detail) = toArticleDetail()
    return ArticleEntityData(
        id = core.id, tegId = core.tegId, title = core.title, flyTitle = core.flyTitle, rubric = core.rubric,
        type = core.type, brand = core.brand, contentTypes = core.contentTypes, contentIdentity = core.contentIdentity,
        leadFormat = core.leadFormat, isWebViewArticle = core.isWebViewArticle, image = core.image, audio = core.audio,
        articleSection = core.articleSection, articleLinks = core.articleLinks, publications = core.publications,
        tags = detail.tags, articleSource = core.articleSource, readingTime = core.readingTime, print = core.print,
        byline = core.byline, dateline = core.dateline, dateModified = core.dateModified, datePublished = core.datePublished,
        dateFirstPublished = core.dateFirstPublished, dateRevised = core.dateRevised, articleUrl = core.articleUrl,
        isAiGenerated = core.isAiGenerated, narration = core.narration, body = detail.body, footer = detail.footer,
        aiSummary = detail.aiSummary, layout = detail.layout, ads = detail.ads, sourceId = core.sourceId,
        podcastShowTopic = core.podcastShowTopic, podcastShowTitle = core.podcastShowTitle,
        podcastShowImageUrl = core.podcastShowImageUrl, podcastEpisodeId = core.podcastEpisodeId,
        teaserBackgroundColor = core.teaserBackgroundColor, isPremiumPodcast = core.isPremiumPodcast,
        mediaType = core.mediaType, showBrand = core.showBrand, showType = core.showType,
        eventStatus = detail.eventStatus, qna = detail.qna, speakers = detail.speakers,
    )
}
