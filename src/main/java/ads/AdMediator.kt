package ads

import adfactory.NexdInterScrollerAdsFactory
import androidx.lifecycle.SavedStateHandle
import app.ads.AdResponse
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeadline
import app.renderable.RenderableArticleMetadata
import collection.CollectionItem
import collection.Headline
import kotlinx.coroutines.Job
import publication.PublicationPeriod

/**
 * Loads the article page's banner and weekly ads: the first
 * commit's ads.LiskovAdsRepository.loadAdParams: the page's article (its item, as the page renders
 * it) and the page's place ([page]: its parent position, ad article type and whether it is the
 * first article shown, as the page's view model reads them) give its targeting, which goes through
 * the first commit's AdRequestBuilder (which adds the account targeting) to the article ad unit.
 */
class AdMediator(
    private val adsRepository: LiskovAdsRepository,
    private val adsFactory: NexdInterScrollerAdsFactory,
    private val page: SavedStateHandle,
) {

    /** The ad loads of one page, cancelled when the page goes. */
    val adJob: Job get() = adsFactory.adLoader.adJob

    /** The article's ad; null when the article's ads are off. */
    suspend fun loadAd(item: CollectionItem, isFromHome: Boolean, childPosition: String): AdResponse? {
        fun Headline.renderable() = RenderableArticleHeadline(title, rubric, sectionName, flyTitle, byline, dateline)
        val publish = item.publishInfo
        val article = RenderableArticle(
            id = item.id,
            articleType = item.section,
            isFeaturedArticle = false,
            headline = item.headline.renderable(),
            printHeadline = item.printHeadline.takeIf { it.title.isNotEmpty() }?.renderable(),
            leadImage = null,
            audioMetadata = null,
            metadata = RenderableArticleMetadata(
                publish.datePublished.orEmpty(), PublicationPeriod(publish.datePublishedText.orEmpty()),
                publish.dateModified.orEmpty(), PublicationPeriod(publish.dateModifiedText.orEmpty()),
                publish.dateModified, publish.readingTime,
            ),
            bodyParts = item.bodyParts,
            tags = item.tags,
            articleUrl = item.articleUrl,
        )
        return adsRepository.loadAdParams(
            app.section.ArticleSection2.ARTICLE,
            article,
            page.get<Int>("param_article_collection_parent_position") ?: 1,
            childPosition.toIntOrNull() ?: 0,
            page.get<String>("ad_article_type").orEmpty(),
            page.get<Boolean>("param_is_this_first_article_displayed") ?: false,
            isFromHome,
            null,
            null,
        )
    }

    companion object {
        /** Whether no ad of the article screen has been asked for yet. */
        @Volatile
        var isFirstAdRequest: Boolean = true
    }
}
