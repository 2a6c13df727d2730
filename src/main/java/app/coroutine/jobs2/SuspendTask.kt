/*
 * Holds the suspend bodies for five jobs: refreshing the menu, inserting a banner ad into an
 * article, syncing the featured podcast, fetching direct entitlements and adding an event to the
 * device calendar. The menu and entitlement bodies take the repository's mutex, so concurrent
 * callers on the same repository run those steps one at a time. The entitlement body also shares
 * the in-flight request and its key on the repository, letting concurrent callers with the same
 * key await one fetch. The ad body reports twice: first a copy of the article with a placeholder,
 * then a copy with the loaded ad.
 */
package app.coroutine.jobs2

import ads.ArticleAdInserter
import analytics.info.ContentInfo
import android.os.Trace
import androidx.room.withTransaction
import app.calendar.AddToCalendarResult
import app.calendar.CalendarActionParams
import app.calendar.CalendarAnalyticsEvent
import app.calendar.CalendarDisabled
import app.calendar.CalendarEventAdded
import app.calendar.CalendarEventExists
import app.calendar.CalendarEventFailed
import app.calendar.CalendarEventRequest
import app.calendar.CalendarPermissionError
import app.calendar.EventAlreadyRegistered
import app.calendar.EventRegistered
import app.calendar.EventRegistrationFailed
import app.calendar.device.CalendarEvent
import app.calendar.CalendarSyncer
import app.menu.MastheadType
import app.menu.MenuGroups
import app.podcast.FeaturedPodcastResponse
import app.podcast.PodcastFeed
import app.podcast.db.FeaturedPodcastDao
import app.podcast.db.toEntity
import app.renderable.RenderableArticle
import app.tasks5.PodcastRepository
import app.tracing.TraceEnabled
import app.tracing.TraceUtils
import com.priraro.liskov.core.model.articlebody.BodyPart
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import auth.repository.DirectEntitlementsRepositoryImpl
import com.priraro.liskov.shared.core.data.repository.FetchDirectEntitlementsResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.logging.Logger

/**
 * Coroutine bodies for the menu refresh, article ad placement, featured podcast sync,
 * direct entitlements fetch and add-to-calendar flow.
 */
internal object SuspendTask {

    suspend fun runMenu(
        menuRepository: MenuRepository,
        mastheadType: MastheadType?,
        menuGroups: MenuGroups,
    ) {
        // The lock covers both the database write and the two preference writes, so another caller
        // cannot start a fetch before the timestamp and masthead type are stored.
        menuRepository.mutex.withLock {
            // If fetchMenuGroups throws, the transaction rolls back and the exception leaves
            // withLock, which releases the lock, so neither preference is written.
            menuRepository.appDatabase.withTransaction {
                menuRepository.fetchMenuGroups(menuGroups)
            }
            menuRepository.sharedPrefs.putLong(
                System.currentTimeMillis(),
                "last_updated_time_menu"
            )
            menuRepository.sharedPrefs.putString(
                "last_menu_masthead_type",
                mastheadType?.name ?: "MOBILE_DEFAULT"
            )
        }
    }

    suspend fun runAdPlacement(
        adMediator: ArticleAdInserter,
        bodyParts: List<BodyPart>,
        module: RenderableArticle,
        url: ContentInfo,
        newIndex: Int,
    ) {
        // The placeholder reserves 300 of height and has no placement type until the ad loads.
        val uprefs = AdBannerBodyPart("BANNER_AD")
        uprefs.adPlacementType = null
        uprefs.placeholderHeight = 300
        // The flag is read once so that beginSection and endSection stay paired even if the flag
        // changes in between.
        val traceEnabled = TraceEnabled.isEnabled()
        if (traceEnabled) {
            Trace.beginSection(TraceUtils.sectionName("AdPlacement"))
        }
        // Add a placeholder immediately so the article renders while the ad is being fetched.
        val bodyPartsWithPlaceholder = try {
            // Copying leaves the caller's list untouched; add shifts later parts up, so with 5
            // parts and newIndex 2 the placeholder sits at 2 and the old parts 2..4 move to 3..5.
            // newIndex must be in 0..size or add throws.
            ArrayList(bodyParts)
                .also { it.add(newIndex, uprefs) }
        } finally {
            if (traceEnabled) {
                Trace.endSection()
            }
        }
        val placeholderModule = module.copy(
            bodyParts = bodyPartsWithPlaceholder
        )
        // The callback is optional; when it is null, only the final article is reported.
        adMediator.onArticleChanged?.invoke(placeholderModule)
        // Fetch the real ad then replace the placeholder with the result.
        val adLoader = adMediator.adLoader
        val adPosition = adMediator.adPosition
        val adSize = adMediator.adSize
        val adUnitPath = adMediator.adUnitPath
        val isSubscriber = adMediator.isSubscriber
        val isTablet = adMediator.isTablet
        // The count is taken from the original list, so it excludes the placeholder.
        val bodyPartCount = bodyParts.size
        val articleId = adMediator.articleId
        // The ad loads on the loader's own dispatcher, and this function resumes here once the
        // load returns.
        val info = withContext(adLoader.dispatcher) {
            adLoader.loadBannerAd(
                placeholderModule,
                adSize,
                adUnitPath,
                adPosition,
                1,
                isSubscriber,
                isTablet,
                bodyPartCount,
                url,
                articleId
            )
        }
        val uprefs2 = AdBannerBodyPart("BANNER_AD")
        uprefs2.adPlacementType = info
        // The replacement keeps the placeholder's adKey, so both versions of the article carry the
        // same key for this slot.
        uprefs2.adKey = uprefs.adKey
        uprefs2.placeholderHeight = 0
        val finalBodyParts = ArrayList(bodyPartsWithPlaceholder)
        // The replacement overwrites the placeholder at the same index, so the list keeps the size
        // it had with the placeholder.
        finalBodyParts[newIndex] = uprefs2
        val finalModule = placeholderModule.copy(
            bodyParts = finalBodyParts
        )
        adMediator.onArticleChangedFinal?.invoke(finalModule)
    }

    /**
     * The stored rows change only when result is a success. The same result is returned unchanged,
     * and any exception from the DAO or repository propagates.
     */
    suspend fun runPodcastSync(
        result: Result<FeaturedPodcastResponse?>,
        featuredPodcastDao: FeaturedPodcastDao,
        podcastRepo: PodcastRepository,
    ): Result<FeaturedPodcastResponse?> = result.onSuccess { response ->
        featuredPodcastDao.deleteAll()
        // The existing rows are deleted even when the response is null, which leaves nothing
        // stored.
        if (response != null) {
            featuredPodcastDao.insert(response.toEntity())
            val podcast = response.podcast
            if (podcast != null) {
                podcastRepo.storePodcastFeed(PodcastFeed(podcast, response.feedUrl), true, response.episodes)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun runEntitlements(
        repo: DirectEntitlementsRepositoryImpl,
        key: String,
    ): FetchDirectEntitlementsResult {
        val request = repo.mutex.withLock {
            val inFlight = repo.inFlightRequest
            // A caller reuses the pending request only when it has the same key and is still
            // active; a completed or cancelled request starts a new fetch.
            if (repo.inFlightKey == key && inFlight != null && inFlight.isActive) {
                Logger.d("Reusing in-flight request", "DirectEntitlementsRepositoryImpl")
                repo.inFlightRequest as Deferred<FetchDirectEntitlementsResult>
            } else {
                // A request for a different key is cancelled and awaited while the lock is held;
                // its waiters then get CancellationException and handle it below.
                repo.inFlightRequest?.cancelAndJoin()
                repo.inFlightKey = key
                // The fetch runs in a fresh scope, not the caller's, so one caller's cancellation
                // does not cancel a request other callers may be awaiting.
                CoroutineScope(repo.dispatcher).async { repo.fetchEntitlements(key) }
                    .also { repo.inFlightRequest = it }
            }
        }
        return try {
            request.await()
        } catch (e: CancellationException) {
            Logger.d("Request cancelled " + e.message + " ", "DirectEntitlementsRepositoryImpl")
            // Rethrows if the caller itself was cancelled; otherwise the cancellation came from a
            // replaced request, and the caller gets CANCELLED.
            currentCoroutineContext().ensureActive()
            FetchDirectEntitlementsResult.CANCELLED
        } catch (e: Exception) {
            repo.onFetchError(e)
            Logger.e("Unexpected error awaiting result " + e.message, tag = "DirectEntitlementsRepositoryImpl")
            FetchDirectEntitlementsResult.ERROR
        } finally {
            // Forget the finished request unless a newer one has replaced it.
            repo.mutex.withLock {
                // A request that was replaced, or that is still running, is left in place.
                if (repo.inFlightRequest == request && request.isCompleted) {
                    repo.inFlightRequest = null
                    repo.inFlightKey = null
                    Logger.d("Cleared job state", "DirectEntitlementsRepositoryImpl")
                }
            }
        }
    }

    /**
     * Returns a cold flow: each collection checks the calendar again and emits at most one result.
     */
    fun runCalendarSync(
        calendarRepository: CalendarSyncer,
        event: CalendarActionParams,
    ): Flow<Result<AddToCalendarResult>> = flow {
        val outcome = runCatching<AddToCalendarResult> {
            val status = coroutineScope { calendarRepository.checkCalendarStatus(event) }
            if (!status.isEnabled) {
                // A disabled calendar ends the check here, before the permission error is read and
                // before any registration.
                return@runCatching CalendarDisabled
            }
            val error = status.error
            if (error != null) {
                return@runCatching CalendarPermissionError(error)
            }
            val registration = calendarRepository.eventsRepository.registerEvent(
                CalendarEventRequest(
                    event.startTime,
                    event.title,
                    event.description,
                    event.endTime,
                    event.location,
                    status.calendarId
                )
            ).getOrThrow()
            when (registration) {
                is EventAlreadyRegistered -> CalendarEventExists
                is EventRegistrationFailed -> CalendarEventFailed(registration.reason)
                is EventRegistered -> {
                    val inserted = runCatching {
                        calendarRepository.insertEvent(
                            CalendarEvent(
                                event.startTime,
                                event.title,
                                event.description,
                                event.endTime,
                                event.location,
                                event.url,
                                status.hasReminder
                            )
                        )
                    }
                    // Let cancellation propagate instead of reporting the event as not added.
                    val insertError = inserted.exceptionOrNull()
                    // The inner runCatching would otherwise capture cancellation and report the
                    // event as not added.
                    if (insertError != null && insertError is CancellationException) {
                        throw insertError
                    }
                    // Any other insert failure counts as not added; analytics are tracked only
                    // when the insert returns true.
                    val added = inserted.getOrDefault(false)
                    if (added) {
                        calendarRepository.analytics.track(
                            CalendarAnalyticsEvent(event.contentId, event.contentTitle, "add_to_calendar_success")
                        )
                    }
                    CalendarEventAdded(added, status.hasReminder)
                }
            }
        }
        // Every captured failure, cancellation included, is rethrown to the collector, so only
        // successful outcomes go on to be emitted.
        outcome.onFailure { throw it }
        outcome.fold(
            onSuccess = { emit(Result.success(it)) },
            onFailure = { emit(Result.failure(it)) },
        )
    }

}
