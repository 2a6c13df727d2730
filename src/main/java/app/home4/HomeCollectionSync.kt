/*
 * Persists a fetched home collection with its items, games and podcasts, and takes one home
 * refresh request through schedule checks, staged loads and a final run. sync makes its writes in
 * a fixed order and stops early when there are no podcasts. refresh returns a stub or fallback
 * outcome at each failed gate, so refreshUseCase.run is reached only after the schedule,
 * acceptance, card load, optional source load and home load checks all pass.
 */
package app.home4

import app.automation.HomeRefreshUseCase
import app.automation.HomeResultHolder
import app.automation.HomeWorkerDependencies
import experiments.HomeLoadedPayload
import automation.ScheduleRequest
import app.cache.holder.CompositeLambda
import app.db.entity.HomeCollection2
import app.editions.SuspendPredicate
import app.flow7.CompositeSource
import app.flow7.SingleSource
import app.articles2.AliasErrorAction
import app.sync.batch.BatchHolder
import app.weekly.paging.SuspendTask
import com.priraro.liskov.core.model.HomeCollection
import com.urbanairship.UALog
import scheduling.FeedKey
import helpers.HeaderSplitter
import params.CollectionParams

class HomeCollectionSync {
    /**
     * Calls the repository's DAOs in sequence; articles are saved from the IDs collected off
     * homeCollection, not from homeCollectionArticles.
     */
    suspend fun sync(
        repository: HomeCollectionRepository,
        homeCollection2: HomeCollection2,
        homeCollection: HomeCollection,
        homeCollectionItems: ArrayList<HomeCollectionItem>,
        homeCollectionArticles: ArrayList<HomeCollectionArticle>,
        homeCollectionPodcasts: Collection<Podcast>,
        homeCollectionPodcastEpisodes: ArrayList<PodcastEpisode>
    ) {
        repository.homeCollectionDao.enableSoftDelete(homeCollection2)
        repository.articleRepository.saveArticlesToDb(homeCollection.collectItemIds())
        repository.homeCollectionItemDao.enableSoftDelete(homeCollectionItems)
        // homeCollectionArticles go to the game cache only when the list is non-empty.
        if (homeCollectionArticles.isNotEmpty()) {
            repository.gameRepository.cacheGames(homeCollectionArticles)
        }
        // With no podcasts the method returns here, so homeCollectionPodcastEpisodes are not
        // passed on even if that list is non-empty.
        if (homeCollectionPodcasts.isEmpty()) {
            return
        }
        repository.podcastsDao.enableSoftDelete(homeCollectionPodcasts)
        repository.podcastEpisodesDao.enableSoftDelete(homeCollectionPodcastEpisodes)
    }

    /**
     * Returns Any: a HomeRefreshOutcome holding the stub or a fallback, a HomeRefreshError, or
     * whatever refreshUseCase.run returns.
     */
    suspend fun refresh(
        refreshUseCase: HomeRefreshUseCase,
        request: ScheduleRequest,
        config: HomeWorkerDependencies,
        collections: CollectionParams,
        date: String
    ): Any {
        val schedulingRepository = refreshUseCase.scheduleManager.scheduleRepository
        // Built before any check, so the source load, home load and final run all share this
        // value; with no schedule item the factory gets a null platformId.
        val platform = refreshUseCase.platformFactory.invoke(
            request.scheduleItem()?.platformId
        )
        // Requests without a schedule skip this gate entirely.
        if (request.hasSchedule()) {
            val scheduleItem = request.scheduleItem()
            // Only a scheduled item of a runnable kind goes on to the normal refresh path
            val canRun = if (scheduleItem != null && schedulingRepository.isScheduled(scheduleItem)) {
                when (schedulingRepository.kindOf(scheduleItem.key)) {
                    ScheduleKind.Triggered,
                    ScheduleKind.Prewarmed -> true
                    ScheduleKind.Cancelled -> false
                }
            } else {
                false
            }
            // Before abandoning, the schedule key is ensured, falling back to FeedKey.APP when the
            // request has no schedule item.
            if (!canRun) {
                UALog.v { "Refresh request $request already ran and has scheduled more work, abandoning." }
                val ensureKey = request.scheduleItem()?.key ?: FeedKey.APP
                schedulingRepository.ensureKey(
                    key = ensureKey,
                    transform = SuspendPredicate(2, 1, null)
                )
                return HomeRefreshOutcome(prefetchedData = HomeResultHolder.stub)
            }
        }
        // Checked after the schedule gate, so an abandoned request never reaches isAccepted.
        if (!refreshUseCase.scheduleManager.isAccepted(request)) {
            UALog.v { "Refresh request $request can no longer be handled due to now being in the background." }
            return HomeRefreshOutcome(prefetchedData = HomeResultHolder.stub)
        }
        val loadBatch = refreshUseCase.collectionSource.load(request.items)
        // A card load failure cancels the request and stops before any audience source load or
        // home load.
        loadBatch.exceptionOrNull()?.let { exception ->
            UALog.e(exception) { "$request error getting cards. Rescheduling." }
            refreshUseCase.scheduleManager.cancel(request)
            return HomeRefreshOutcome(prefetchedData = HomeResultHolder.stub)
        }
        val media = loadBatch.getOrNull() as BatchHolder
        val audienceSourceKey = request.compoundAudience?.selector
        val audienceSourceKey2 = request.audience?.audienceSelector
        // If both selectors are present, the result is a CompositeSource holding the wrapped
        // audience selector followed by the compound selector. If only one is present, that one is
        // used alone, with the audience selector wrapped in SingleSource. If neither is present,
        // the result is null and the source load is skipped.
        val compositeSource = if (audienceSourceKey != null && audienceSourceKey2 != null) {
            CompositeSource(listOf(SingleSource(audienceSourceKey2), audienceSourceKey))
        } else {
            audienceSourceKey2?.let { SingleSource(it) } ?: audienceSourceKey
        }
        if (compositeSource != null) {
            val load = refreshUseCase.sourceLoader.load(
                key = compositeSource,
                timeoutInMillis = request.timeoutMs,
                platformInfo = platform
            )
            // Unlike the other failures, a failed source load does not cancel the request; it
            // returns a fallback for the request with needsRetry set.
            if (!load.isSuccess) {
                UALog.v { "$request $load retry, time out." }
                return HomeRefreshOutcome(prefetchedData = HeaderSplitter.fallbackFor(request), needsRetry = true)
            }
        }
        val loadHome = refreshUseCase.loadHome(request, platform)
        // A home load failure cancels the request and returns HomeRefreshError rather than a
        // HomeRefreshOutcome.
        loadHome.exceptionOrNull()?.let { exception ->
            UALog.e(exception) { "$request error getting home. Rescheduling." }
            refreshUseCase.scheduleManager.cancel(request)
            return HomeRefreshError(null)
        }
        val loadedHomeResult = loadHome.getOrNull() as HomeLoadedPayload
        // AliasErrorAction and SuspendTask both receive the same platform, and the loaded cards
        // feed CompositeLambda.
        return refreshUseCase.run(
            schedule = config,
            triggerInfo = request.triggerInfo,
            pausedState = request,
            networkOnline = AliasErrorAction(refreshUseCase, collections, platform, false),
            database = SuspendTask(refreshUseCase, request, loadedHomeResult, platform, date),
            temperaturePolicy = CompositeLambda(refreshUseCase, media)
        )
    }
}
