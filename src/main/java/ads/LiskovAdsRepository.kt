/*
 * Builds the keyword map used to target an article ad and hands it to the inter-scroller ad
 * loader. loadAdParams first checks the section and two remote switches, and returns null if any
 * of them is off. Otherwise it fills a map with page, user, position, tag, date and section
 * values, adds optional DoubleVerify and content-metadata entries, and drops null or blank values.
 * It then calls loadAd with the path "/<section slug>". The private helpers only write into the
 * map they are given, so their call order decides which entries exist.
 */
package ads

import adfactory.NexdInterScrollerAdsFactory
import app.ads.AdResponse
import analytics.info.ContentInfo2
import android.content.Context
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdSize
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.TwibBscContentConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig3.RemoteConfigSource
import account2.AccountManagerImpl
import com.priraro.liskov.core.model.Tag
import limitedads.LimitedAdsConfigProvider
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.remoteconfig3.RemoteConfigService2
import app.renderable.RenderableArticle
import app.remoteconfig3.RemoteConfigRepository
import app.section.ArticleSection2
import slug.SectionSlugFormatter

/**
 * Acts as its own CoroutineScope on the main dispatcher with a supervisor job; loadAdParams is a
 * suspend function and starts no coroutine in this scope.
 */
class LiskovAdsRepository(
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val useCases: AccountManagerImpl,
    private val liskovAdsFactory: LiskovAdsFactory,
    private val nexdInterScrollerAdsFactory: NexdInterScrollerAdsFactory,
    private val configService: RemoteConfigSource,
    private val remoteConfigService: RemoteConfigService2,

    private val limitedAdsConfigProvider: LimitedAdsConfigProvider,
    private val configRepository: RemoteConfigRepository
) : CoroutineScope {

    /**
     * With a supervisor job, a child coroutine that fails does not cancel the scope or its other
     * children.
     */
    private val coroutineScope = SupervisorJob()

    override val coroutineContext: CoroutineContext = Dispatchers.Main + coroutineScope

    /**
     * Returns null only when ads are switched off for the section or the article; otherwise it
     * returns whatever loadAd produces.
     */
    suspend fun loadAdParams(
        section: ArticleSection2,
        article: RenderableArticle,
        parentPosition: Int,
        childPosition: Int,
        adArticleType: String,
        isFirstArtDisplayed: Boolean,
        isFromHome: Boolean,
        contentInfo: ContentInfo2?,
        adCallback: (() -> Unit)?
    ): AdResponse? {

        val articleTags = article.tags
        val articleId = article.id
        // Read up front; when true it adds "ltd" = 1 to the map further down.
        val isLimitedAdsEnabled = limitedAdsConfigProvider.isLimitedAdsEnabled()

        val isSectionAdEnabled = ArticleAdKeywords.isNotWeeklyCollection(section.label)
        // Both keys default to true when they are not set remotely, and both must be true for ads
        // to load.
        val isArticleAdsEnabled =
            configService.getBoolean(RemoteConfigKey.ADS_ARTICLE_CONFIG, true) &&
                configService.getBoolean(RemoteConfigKey.ENG_PERF_ARTICLE_ADS_ENABLED, true)

        if (!isSectionAdEnabled || !isArticleAdsEnabled) {
            return null
        }

        // Entries that are not Tag instances are discarded before the tags are turned into a
        // keyword list.
        val tagList = ArticleAdKeywords.splitCommaList(ArticleAdKeywords.buildTagsString(articleTags.filterIsInstance<Tag>()))

        // For example, childPosition 3 with type "article" gives "3"; any other type gives "", and
        // the blank filter later removes that entry.
        val todayChildPosition = getTodayPosition(childPosition, adArticleType)
        val todayParentPosition = getTodayPosition(parentPosition, adArticleType)

        val adAccountStatus =
            if (useCases.isLoggedIn()) "logged_in" else "logged_out"

        val pageTypeArticle = "article"
        // The same slug is used for the "section_name" value and for the ad path built further
        // down.
        val sectionNameSlugSnakeCase = SectionSlugFormatter.format(article.printHeadline?.section)

        val adMap = mutableMapOf<String, Any?>().apply {
            put("page_type", pageTypeArticle)
            put("user_status", adAccountStatus)
            put("pos", 1)
            put("article_tags", tagList)
            put("aid", article.id)
            // Home positions are sent only for the first article shown when it was opened from
            // home.
            if (isFirstArtDisplayed && isFromHome) {
                put("today_parent_position", todayParentPosition)
                put("today_child_position", todayChildPosition)
            }
            put("article_fly", article.headline.flyTitle)
            put("date_modified", article.metadata.dateModified)
            put("date_published", article.metadata.datePublished)
            put("section_name", sectionNameSlugSnakeCase)
            // "topics" is filled with the same list as "article_tags".
            put("topics", tagList)
        }

        putDoubleVerifyKeys(adMap, article)

        adMap["appname"] = AD_APP_NAME
        adMap["support_in_scroll"] = "true"

        if (isLimitedAdsEnabled) {
            adMap["ltd"] = 1
        }

        putContentMetadata(adMap, contentInfo)

        // For example, a null date_modified or a "" position is dropped here, but an empty tag
        // list stays because its string form is "[]", which is not blank.
        val adKeywordsFiltered = adMap.buildFilteredMap()

        val articlePositionPath = "/$sectionNameSlugSnakeCase"

        // The section argument is always ArticleSection2.ARTICLE, whatever section this method was
        // given.
        val dfpAdParams = nexdInterScrollerAdsFactory.adLoader.loadAd(
            ArticleSection2.ARTICLE,
            adKeywordsFiltered,
            articlePositionPath,
            articleId,
            article.articleUrl,
            adCallback
        )

        return dfpAdParams
    }

    // Positions are only reported for plain articles
    fun getTodayPosition(position: Int, adArticleType: String): String {
        // The comparison is exact and case-sensitive, so "Article" yields "".
        if (adArticleType == "article") {
            return position.toString()
        }
        return ""
    }

    private fun putDoubleVerifyKeys(
        params: MutableMap<String, Any?>,
        article: RenderableArticle
    ) {
        // DoubleVerify keys are off unless the remote flag is set to true.
        if (configService.getBoolean(RemoteConfigKey.DOUBLE_VERIFY_ENABLED, false)) {
            val bsc = article.dvBSCData
            if (bsc != null) {
                // BSC is stored whenever the data is present, even if the list is empty; ABS below
                // is stored only if it has at least one non-null entry.
                params[BSC] = bsc.toKeywordList()
            }

            val abs = article.dvABSData?.filterNotNull()
            if (abs != null && abs.isNotEmpty()) {
                params[ABS] = abs.toKeywordList()
            }
        }
    }

    /**
     * BSC comes from the article tags only when the TWIB flag is on and the tags give a non-empty
     * list. In every other case it comes from the remote TWIB_BSC_CONTENT config. ABS is set only
     * from media tags, and only when the flag is on.
     */
    private fun putTargetingKeys(
        welsaNixKeys: MutableMap<String, Any?>,
        articleTags: List<String?>?,
        mediaTags: List<String?>?
    ) {
        val dvTwibEnabled = configService.getBoolean(RemoteConfigKey.ADS_DV_TWIB_ENABLED, false)
        var bscKeys = articleTags?.filterNotNull()?.toKeywordList()?.takeIf { it.isNotEmpty() }
        // Fall back to the remotely configured BSC content
        if (!dvTwibEnabled || bscKeys == null) {
            // The safe cast gives null if the config is missing or is of another type, and then no
            // BSC entry is written.
            val localBsc = remoteConfigService.getConfig(RemoteConfigKey.TWIB_BSC_CONTENT) as? TwibBscContentConfig
            bscKeys = localBsc?.bscContent?.toKeywordList()
        }
        if (!bscKeys.isNullOrEmpty()) {
            welsaNixKeys[BSC] = bscKeys
        }

        if (dvTwibEnabled && mediaTags != null) {
            val mediaAbsKeys = mediaTags.filterNotNull().toKeywordList()
            if (mediaAbsKeys.isNotEmpty()) {
                welsaNixKeys[ABS] = mediaAbsKeys
            }
        }
    }

    /**
     * A null contentInfo leaves the map unchanged. Null fields are still put into the map, but the
     * blank filter removes them later.
     */
    private fun putContentMetadata(params: MutableMap<String, Any?>, contentInfo: ContentInfo2?) {
        if (contentInfo == null) return

        with(params) {
            put(CONTENT_ID, contentInfo.contentId)
            put(CONTENT_TITLE, contentInfo.contentTitle)
            put(CONTENT_SECTION, contentInfo.contentSection)
            put(CONTENT_COLLECTION, contentInfo.contentCollection)
            put(CONTENT_COLLECTION_TITLE, contentInfo.contentCollectionTitle)
            put(CONTENT_PUBLISH_DATE, contentInfo.contentPublishDate)
            put(CONTENT_EDITION_DATE, contentInfo.contentEditionDate)
            put(CONTENT_REVISION_DATE, contentInfo.contentRevisionDate)
            put(CONTENT_EDITION_ID, contentInfo.contentEditionId)
            put(CONTENT_LEAD_MEDIA_TYPE, contentInfo.contentLeadMediaType)
            put(CONTENT_TAG, contentInfo.contentTag?.let { ArticleAdKeywords.splitCommaList(it) })
            put(CONTENT_BRAND, contentInfo.contentBrand)
        }
    }

    /**
     * A null error message becomes an empty string in the response.
     */
    private fun createErrorResult(error: String?) =
        AdResponse(null, false, error ?: "")

    private fun handleError(exception: Exception): AdResponse {
        // An exact "No fill" message is logged at info level and every other exception at error
        // level. Timber.tag applies only to the next log call, which is why it is set again in
        // each branch.
        if (exception.message != NO_FILL_ERROR_MESSAGE_FROM_WHEN_NO_ADS) {
            Timber.tag(LISKOV_AD_LOGGING_TAG)
            Timber.e(exception)
        } else {
            Timber.tag(LISKOV_AD_LOGGING_TAG)
            Timber.i(exception)
        }
        return createErrorResult(exception.message)
    }

    // Drops entries whose value is null or blank once trimmed
    private fun <K, V> Map<K, V>.buildFilteredMap(): Map<K, V> {
        return mapNotNull { (key, value) ->
            if (value != null && value.toString().trim().isNotBlank()) {
                key to value
            } else {
                null
            }
        }.toMap()
    }

    companion object {
        private const val LISKOV_AD_LOGGING_TAG = "LISKOV_AD_MODULE"
        private const val NO_FILL_ERROR_MESSAGE_FROM_WHEN_NO_ADS = "No fill"
        private const val AD_APP_NAME = "liskov"
        private const val BSC = "BSC"
        private const val ABS = "ABS"

        private const val CONTENT_ID = "content_id"
        private const val CONTENT_TITLE = "content_title"
        private const val CONTENT_SECTION = "content_section"
        private const val CONTENT_COLLECTION = "content_collection"
        private const val CONTENT_COLLECTION_TITLE = "content_collection_title"
        private const val CONTENT_PUBLISH_DATE = "content_publish_date"
        private const val CONTENT_EDITION_DATE = "content_edition_date"
        private const val CONTENT_REVISION_DATE = "content_revision_date"
        private const val CONTENT_EDITION_ID = "content_edition_id"
        private const val CONTENT_LEAD_MEDIA_TYPE = "content_lead_media_type"
        private const val CONTENT_TAG = "content_tag"
        private const val CONTENT_BRAND = "content_brand"

        val defaultAdSizes =
            listOf(
                AdSize(320, 180),
                AdSize(300, 250)
            )

        /**
         * Joins the elements with commas, removes one surrounding pair of brackets only if both
         * are present, strips every space, then splits on commas. For example, a single element
         * "[a, b]" becomes "a,b". If the split returns null, an empty list is returned.
         */
        private fun List<*>.toKeywordList(): ArrayList<String> {
            return ArticleAdKeywords.splitCommaList(
                joinToString(",")
                    .removeSurrounding("[", "]")
                    .replace(" ", "")
            ) ?: ArrayList()
        }
    }
}
