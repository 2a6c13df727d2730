package ads

import account2.AccountManagerImpl
import adfactory.NexdInterScrollerAdsFactory
import androidx.lifecycle.SavedStateHandle
import app.ads.AdResponse
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeadline
import app.renderable.RenderableArticleMetadata
import app.section.HomeSection
import collection.CollectionItem
import collection.Headline
import kotlinx.coroutines.Job
import publication.PublicationPeriod

/**
 * Loads the article page's banner and weekly ads, and the home's ads. An article's ad is the first
 * commit's ads.LiskovAdsRepository.loadAdParams: the page's article (its item, as the page renders
 * it) and the page's place ([page]: its parent position, ad article type and whether it is the
 * first article shown, as the page's view model reads them) give its targeting, which goes through
 * the first commit's AdRequestBuilder (which adds the account targeting) to the article ad unit.
 */
class AdMediator(
    private val adsRepository: LiskovAdsRepository,
    private val adsFactory: NexdInterScrollerAdsFactory,
    private val accountManager: AccountManagerImpl,
    private val page: SavedStateHandle? = null,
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
            page?.get<Int>("param_article_collection_parent_position") ?: 1,
            childPosition.toIntOrNull() ?: 0,
            page?.get<String>("ad_article_type").orEmpty(),
            page?.get<Boolean>("param_is_this_first_article_displayed") ?: false,
            isFromHome,
            null,
            null,
        )
    }

    /**
     * Loads the home's ad at [position] ("1" for home_ad_1) under the home ad unit, with the home
     * page's targeting, as the first commit's app/home2/HomeAdsCoroutine.kt puts it (that class
     * stays out; no page view id or audiences are kept for the home).
     */
    suspend fun loadHomeAd(position: String): AdResponse {
        val targeting = mapOf(
            "page_type" to "home",
            "user_status" to if (accountManager.isLoggedIn()) "logged_in" else "logged_out",
            "pos" to position,
            "appname" to "liskov",
        )
        return adsFactory.adLoader.loadAd(HomeSection.HOME, targeting, "", "home_ad_$position", "", null)
    }

    companion object {
        /** Whether no ad of the article screen has been asked for yet. */
        @Volatile
        var isFirstAdRequest: Boolean = true
    }
}
