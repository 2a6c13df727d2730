package articledata

import app.article2.ArticleDetail
import collection.CollectionItem
import collection.Headline
import collection.ImageInfo
import collection.MediaInfo
import collection.PublishInfo

/** Makes the article page's item from an article of the articles query. */
class ArticleDataUtil {

    fun toCollectionItem(article: ArticleDetail): CollectionItem {
        val core = article.coreData
        val print = core.print
        val image = core.image?.main
        return CollectionItem(
            id = core.id,
            section = core.type,
            isRead = false,
            headline = Headline(
                article.getTitle(), article.getRubric(), core.articleSection?.title.orEmpty(), core.flyTitle,
                core.byline.orEmpty(), core.dateline.orEmpty(),
            ),
            printHeadline = Headline(
                print?.title.orEmpty(), print?.rubric.orEmpty(), print?.section?.title.orEmpty(), print?.flyTitle.orEmpty(),
                core.byline.orEmpty(), core.dateline.orEmpty(),
            ),
            image = ImageInfo(image?.url, core.image?.let { aspectRatio(it.main?.width, it.main?.height) } ?: 0f, image?.credit, null),
            media = MediaInfo(core.audio?.url),
            publishInfo = PublishInfo(core.datePublished, null, core.dateModified, null, core.dateFirstPublished, core.readingTime),
            bodyParts = article.articleDetailData.body,
            tags = article.articleDetailData.tags,
            articleUrl = core.articleUrl.orEmpty(),
        )
    }

    // Width over height, or 0 when either is missing.
    private fun aspectRatio(width: Int?, height: Int?): Float =
        if (width != null && height != null && height != 0) width.toFloat() / height else 0f
}
