package homedata

import app.home2.HomeInlineAds
import limitedads.LimitedAdsConfigProvider
import app.ads.AdResponse
import app.article2.ArticleDisplay
import app.bookmark.usecase.BookmarksUseCases
import audiopaywall.ResolveAudioPaywallTypeUseCase
import article.ArticleTeaser
import com.priraro.liskov.core.model.HomeCollection
import kotlinx.coroutines.flow.Flow
import network.CheckIsNetworkAvailableUseCase

/**
 * The home tab's data: the home collections and their articles as teasers, the recommendations for them,
 * the home's ads, and the requests to reload the home.
 */
class HomeUseCases(
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val homeCollectionsSource: HomeCollectionsSource,
    private val recommendationsSource: HomeRecommendationsSource,
    /** The saved articles: a home teaser's bookmark saves its article or removes it. */
    val bookmarks: BookmarksUseCases,
    /** The featured Insider event, which the home's featured Insider event collection shows. */
    val getFeaturedInsiderEvent: GetFeaturedInsiderEventUseCase,
    private val homeInlineAds: HomeInlineAds,
    private val limitedAds: LimitedAdsConfigProvider,
    /** The paywall before an article's narration, which a teaser's play asks first. */
    val resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
) {
    /** Reload requests: a retry on the screen, a breaking edition update. */
    val refreshRequests: Flow<Unit> get() = HomeRefreshSignals.refreshRequests

    fun isNetworkAvailable(): Boolean = checkIsNetworkAvailableUseCase()

    /** The home collections, in the home page's order. */
    suspend fun getHomeCollections(): Result<List<HomeCollection>> = runCatching {
        homeCollectionsSource.homeCollections()
    }

    /**
     * The articles of the home collections, in the collections' order (an article that stands in
     * two collections is shown once, where it first stands).
     */
    fun homeArticles(collections: List<HomeCollection>): List<ArticleTeaser> =
        collections
            .flatMap { collection -> collection.itemValues }
            .map { it.toTeaser() }
            .distinctBy { it.id }

    /**
     * The home's ad at [position] ("1" for home_ad_1), as the ads SDK answers it: the first slot is
     * the home's first inline ad, the others its further ones.
     */
    suspend fun homeAd(position: String): AdResponse =
        homeInlineAds.loadInlineAds(if (position == "1") HomeInlineAds.FIRST_INLINE_AD else "home_ad_$position", limitedAds.isLimitedAdsEnabled())

    suspend fun getRecommendations(
        articles: List<ArticleTeaser>,
        hasEntitlement: Boolean,
    ): Result<Map<String, List<ArticleTeaser>>> = runCatching {
        recommendationsSource.recommendations(articles.map { it.id }, hasEntitlement)
    }
}

/** Where the home collections come from (the home collection repository). */
interface HomeCollectionsSource {
    suspend fun homeCollections(): List<HomeCollection>

    /** The ids of the brief's articles (The World in Brief), in its order. */
    suspend fun loadArticleIds(): List<String>
}

/** Recommended articles for the home's articles, by article id. */
interface HomeRecommendationsSource {
    suspend fun recommendations(articleIds: List<String>, hasEntitlement: Boolean): Map<String, List<ArticleTeaser>>
}

/** The home collection's article as the home list shows it. */
fun ArticleDisplay.toTeaser(): ArticleTeaser = ArticleTeaser(
    id = coreData.id,
    headline = getTitle(),
    url = coreData.articleUrl,
    section = coreData.articleSection?.let { ArticleTeaser.Section(it.id, it.title) },
    rubric = getRubric(),
    byline = coreData.byline ?: "",
    topic = null,
    leadType = when (coreData.leadFormat) {
        app.entitlement.ui.LeadFormat.INTERACTIVE -> ArticleTeaser.LeadType.INTERACTIVE
        app.entitlement.ui.LeadFormat.PODCAST -> ArticleTeaser.LeadType.PODCAST
        app.entitlement.ui.LeadFormat.VIDEO -> ArticleTeaser.LeadType.VIDEO
        else -> ArticleTeaser.LeadType.NONE
    },
)
