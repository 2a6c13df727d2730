/*
 * Fetches the For You feed from the remote source, turns its collections and articles into
 * database rows and replaces the stored feed with them, and also checks whether that stored feed
 * still fits the current remote config and app variant. fetchFeedResponse reads three config
 * flags, calls the remote source, saves the articles, replaces the feed through the DAO and then
 * writes the subscription selector to shared preferences. isFeedSubscriptionUnchanged reads that
 * selector and the stored collection types back, so its answer depends on the last successful
 * fetch. Both paths share the cached unexpected-reads flag, which is read from remote config once
 * per instance.
 */
package app.feed.foryou

import account.model.AppVariant
import app.articles2.ArticleDataUtil
import app.articles2.ArticleRepository
import app.config4.EnvironmentProvider
import app.device.NetworkMonitor
import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success
import app.feed.collection.FeedCollectionDao
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig3.RemoteConfigService2
import app.remoteconfig3.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleRecommenderMetadata
import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.squareup.moshi.JsonAdapter
import feed.collections.FeedCollectionArticleEntity
import feed.collections.FeedCollectionEntity
import feed.collections.FeedMetadataEntity
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Repository layer for handling For You feed data.
 */
class ForYouFeedRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteDataSource: ForYouRepository,
    private val feedDao: FeedCollectionDao,
    private val articleRepository: ArticleRepository,
    private val deviceStateRepository: NetworkMonitor,
    private val environmentProvider: EnvironmentProvider,
    private val articleDataUtil: ArticleDataUtil,
    private val articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>,
    private val remoteConfigService: RemoteConfigService2,
    private val configService: RemoteConfigSource,
    private val calveRaService: RemoteConfigSource,
    private val sharedPrefsHelper: SharedPrefsHelper,
) {

    /**
     * Caches whether FOR_YOU_UNEXPECTED_READS equals "treatment"; null until first read, after
     * which later changes to that config value are not seen by this instance.
     */
    private var unexpectedReadsTreatment: Boolean? = null

    /**
     * Returns Failure with the remote error and writes nothing, or Success after the articles,
     * feed rows, metadata and selector are all stored.
     */
    suspend fun fetchFeedResponse(
        appVariant: AppVariant?,
    ): LiskovResult<Unit> {

        // only the Play variant sends a subscription, and only when enabled
        val subscription = appVariant?.value.takeIf {
            // Any variant other than B2C_PLAY, or a null variant, gives null; B2C_PLAY gives its
            // value only while FOR_YOU_FEED_FOR_PLAY_ENABLED is on.
            when (appVariant) {
                AppVariant.B2C_PLAY -> calveRaService.get(RemoteConfigKey.FOR_YOU_FEED_FOR_PLAY_ENABLED)
                else -> false
            }
        }

        // takeIf turns false into null, so the remote call gets either true or null, never false.
        val unexpectedReadsEnabled = (
            unexpectedReadsTreatment
                ?: (remoteConfigService.getValue(RemoteConfigKey.FOR_YOU_UNEXPECTED_READS) == "treatment").also {
                    unexpectedReadsTreatment = it
                }
            ).takeIf { it }

        // Also true or null, never false.
        val mergedPiyEnabled = when {
            configService.get(RemoteConfigKey.FOR_YOU_MERGED_PIY_ENABLED) -> true
            else -> false
        }.takeIf { it }

        // True exactly when a subscription is sent, otherwise null.
        val subscriptionEnabled = subscription?.let { true }
        // The failure branch returns from this function at once, so a failed request leaves the
        // stored feed untouched.
        val response =
            remoteDataSource.fetchForYou(unexpectedReadsEnabled, mergedPiyEnabled, subscription, subscriptionEnabled).fold(
                onSuccess = { it },
                onFailure = { return Failure(it) })

        // One timestamp for every collection row from this fetch.
        val now = System.currentTimeMillis()
        val type = response.data.items ?: listOf()
        // Collection index comes from the response order; an unknown type string maps to UNKNOWN
        // instead of failing.
        val feedCollections = type.mapIndexed { entityIndex, collection ->
            FeedCollectionEntity(
                id = buildFeedKey(collection, entityIndex),
                title = collection.headline,
                description = collection.description,
                // do a fallback if for some reason type is wrong
                collectionType = FeedCollectionType.all().find { it.apiValue() == collection.type }
                    ?: FeedCollectionType.UNKNOWN,
                index = entityIndex,
                updatedTimeGmtEpochMillis = now
            )
        }

        // Article index restarts at 0 within each collection, and flatten joins the per-collection
        // lists in collection order, so for two collections of 3 and 2 articles the indices are
        // 0,1,2,0,1.
        val feedArticles = type.mapIndexed { groupIndex, collection ->
            val gsonArticles = collection.articles ?: listOf()
            // Built from the same collection and index as the collection row's id, which links
            // each article row to its collection.
            val articleGroupId = buildFeedKey(collection, groupIndex)
            gsonArticles.mapIndexed { articleIndex, gsonArticle ->
                FeedCollectionArticleEntity(
                    articleGroupId = articleGroupId,
                    articleId = gsonArticle.id,
                    articleTegId = gsonArticle.tegId ?: "",
                    index = articleIndex,
                    recommenderMetadata = gsonArticle.recommenderMetadata?.let { md ->
                        FeedCollectionArticleRecommenderMetadata(
                            similarityScore = md.similarityScore,
                            similarityRank = md.similarityRank,
                            recencyAdjustedScore = md.recencyAdjustedScore,
                            recencyAdjustedRank = md.recencyAdjustedRank,
                            diversityAdjustedRank = md.diversityAdjustedRank,
                            finalRank = md.finalRank,
                            finalScore = md.finalScore,
                            rankFinal = md.rankFinal,
                            unexpectedness = md.unexpectedness,
                            unexpectednessRankPct = md.unexpectednessRankPct,
                            isStrangeButTrue = md.isStrangeButTrue,
                            noveltyItem = md.noveltyItem,
                            noveltyRankPct = md.noveltyRankPct,
                            relevance01 = md.relevance01,
                            relevanceCosine = md.relevanceCosine,
                            section = md.section,
                            totalUniqueReaderCount = md.totalUniqueReaderCount,
                            totalUserCount = md.totalUserCount
                        )
                                                                                        },
                    tagSegments  = gsonArticle.piyTags?.map{ it.segment }?.takeIf { it.isNotEmpty() }
                )
            }
        }.flatten()

        // Gathers every article of every collection in response order, for storing the article
        // content separately from the feed rows.
        val articles = response.data.items?.flatMap { it.articles ?: listOf() } ?: listOf()

        val articleEntities = articles.map { it.toArticle(environmentProvider.getEnvironment(), articleDataUtil) }

        // Articles are saved before the feed is replaced.
        articleRepository.saveArticlesToDb(articleEntities)

        // No orgName in the response means null metadata is passed on.
        val meta = response.data.orgName?.let {
            FeedMetadataEntity(
                orgName = it
            )
        }

        feedDao.replaceFeed(feedCollections, feedArticles, meta)

        // Written only after the feed is replaced; with no subscription the empty string is
        // stored, so a later check against a null parameter finds them equal.
        sharedPrefsHelper.putString("for_you_feed_subscription_selector", subscription.orEmpty())

        return Success(Unit)
    }

    /**
     * Returns true if the feed has to be fetched again: the unexpected reads treatment is on but not stored yet,
     * the stored merged "popular in your" state no longer matches the config, or the subscription params
     * changed since the last fetch.
     */
    suspend fun isFeedSubscriptionUnchanged(appVariant: AppVariant?): Boolean
    = if (isUnexpectedReadsTreatmentEnabled()) true
      else {
         // Checked after the unexpected-reads condition and before the selector comparison.
         if (isMergedPiyEnabledMismatch()) true
         else sharedPrefsHelper.getString("for_you_feed_subscription_selector", null).orEmpty().let { subscriptionStored ->
             val subscriptionParam: String? = appVariant?.let {
                 when (it) {
                     AppVariant.B2C_PLAY -> {
                         if (calveRaService.get(RemoteConfigKey.FOR_YOU_FEED_FOR_PLAY_ENABLED)) {
                             it.value
                         } else {
                             null
                         }
                     }
                     else -> null
                 }
             }
             // For example, stored "" and a non-Play variant give "" on both sides, so false; a
             // Play variant whose flag was turned on after the last fetch gives "" against its
             // value, so true.
             subscriptionStored != subscriptionParam.orEmpty()
         }
    }

    /**
     * True when the stored feed has a MERGED_POPULAR_IN_YOUR collection while the flag is off, or
     * lacks one while the flag is on, which includes an empty feed.
     */
    private suspend fun isMergedPiyEnabledMismatch(): Boolean {
        val feedEntities = feedDao.getFeedCollections()
        return feedEntities.any { it.collection.collectionType == FeedCollectionType.MERGED_POPULAR_IN_YOUR }.let{
            configService.get(RemoteConfigKey.FOR_YOU_MERGED_PIY_ENABLED) != it
        }
    }

    /**
     * True only when the treatment is on and no stored collection is of type UNEXPECTED_READS.
     */
    private suspend fun isUnexpectedReadsTreatmentEnabled(): Boolean {
        val unexpectedReadsEnabled = unexpectedReadsTreatment
            ?: (remoteConfigService.getValue(RemoteConfigKey.FOR_YOU_UNEXPECTED_READS) == "treatment").also {
                unexpectedReadsTreatment = it
            }

        // When the treatment is off this returns false without querying the database.
        val feedEntities = if (unexpectedReadsEnabled) feedDao.getFeedCollections() else return false

        // An empty stored feed also gives true here.
        return feedEntities.none { entity -> entity.collection.collectionType == FeedCollectionType.UNEXPECTED_READS }
    }

}
