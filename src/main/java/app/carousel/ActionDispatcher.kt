/*
 * Packs many small actions into one no-argument function object: the integer selector picks the
 * action and the three untyped slots carry its inputs. Calling invoke casts each slot to the type
 * that selector expects and runs the action, so whoever builds the object must pair the selector
 * with slots of matching types or the casts fail at call time. Most actions pass a click, tap or
 * lifecycle event on to a callback, view model or coroutine. A few build and return objects such
 * as a database connection, a list item provider, a layout or a paging source. No state is shared
 * between selectors, and the fields never change after construction.
 */
package app.carousel

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.a1

import app.content.AccessGrantCallback
import app.callbacks4.SignInLaunchAction
import app.coroutines.WorkProgressInserter
import app.foryou.SponsorshipSource
import article.ArticleEntity
import articles.ArticleViewModel
import base.LazyValue
import binders.SeasonQueryBinder
import blocking.LazyBlockingHolder
import collection.CollectionEntry
import app.collection.teaser.CollectionTeaser
import collection.TrendingHighlightedArticle
import com.welredor.android.state.PersistedState
import composer.ComposerHost
import connection.SqlConnectionFactory
import app.home.model.ArticleClickSource
import app.ui.node.LayoutCoordinatesHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import coroutines.CoroutineUtils
import delegate.OpenDelegate
import episodes.EpisodePagingSource
import episodes.EpisodeQueryBinder
import errors.ComposeLogger
import geometry.PackedBounds
import app.calendar2.AccumulatorState
import app.calendar2.Listener
import app.calendar2.ScrollBoundsPolicy
import app.calendar2.ScrollRequestScope
import app.calendar2.ScrollRequester
import androidx.compose.foundation.text.HandleState
import headers.CacheExtras
import app.home2.HomeStateReducer
import home.HomeViewModel
import app.core3.HostActivity
import app.dispatch.ItemBuilder
import input.ChatInputModel
import jobs.SheetTask
import layouts.ResizableLayout
import lists.LazyItemProvider
import lists.LazyListBuilder
import androidx.compose.foundation.lazy.LazyListState
import lists.PlayerCallbackHolder
import login.LoginState
import app.main.MainActivityViewModel
import mapping.ResultMapper
import app.sponsorship.NativeAdState
import app.sponsorship.SponsorshipMarker
import app.bugs2.PackedIntSize
import app.ads4.WorkProgressUpdate
import app.dispatch14.DispatchLambda
import observers.ResumeObserver
import pairs.StatePair
import player.PlayerViewModel
import app.podcast3.PodcastEpisodeRepositoryImpl
import pool.Configuration
import records.RecordStore
import reducers.StateReducer
import symeza.DatabaseConfig
import symeza.DatabaseInitializer
import symeza.JournalMode
import room.RoomQuery
import app.handlers.MultiRouteHub
import screen.ArticleScreenState
import screen.BuildStateContinuation
import scrolling.ScrollTask
import app.buildqueue.SectionHeader
import app.compose.ModalSheetState
import androidx.compose.material3.SheetValue
import sponsorship.compose.AdSlot
import sponsorship.Sponsorship
import app.util2.CursorUtil
import targets.TargetState
import tasks.BootState
import values.StructuredResult
import vectors.VectorUtils
import viewport.BringIntoViewController
import work.WorkInfoState
import work.WorkLogger
import work.WorkProgressData
import worker.WorkRunner

import java.util.UUID

import kotlin.jvm.internal.u0

/**
 * Only invoke reads the four fields, and the selector alone decides how first, second and third
 * are read. Any selector outside 0 to 28, including negative ones, falls to the deep-link branch.
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Function0<Any?> {

    /**
     * Shortcut for selector 5 that reorders its arguments: the callback goes to first, the teaser
     * to second and the article to third, which is the order the selector 5 branch reads them in.
     */
    constructor(
        function2: Function2<*, *, *>,
        article: ArticleEntity,
        collectionTeaser: CollectionTeaser
    ) : this(5, function2, collectionTeaser, article)

    /**
     * Returns whatever the chosen branch yields: Unit for the event branches, null from the
     * progress update, true from the sheet branch, and a built object from the others.
     */
    override fun invoke(): Any? = when (selector) {
        // Handles a collection tap: the callback gets the teaser's article teaser, the tapped
        // entry and the article type, in that order.
        0 -> {
            val function3 = first as Function3<Any?, Any?, Any?, Any?>
            val collectionTeaser = second as CollectionTeaser
            val entry = third as CollectionEntry
            val collectionArticle = collectionTeaser.collectionArticle
            function3.invoke(collectionArticle.articleTeaser, entry, collectionArticle.articleType)
            Unit
        }
        // Passes the three slots straight through to OperationKt.a and returns its result.
        1 -> OperationKt.a(first as GapAnchor, second as SlotWriter, third as OperationErrorContext)
        // Same pass-through shape, handing the slots in order to AwaiterQueue.a.
        2 -> AwaiterQueue.a(first as AwaiterQueue.Awaiter, second as AwaiterQueue, third as u0)
        // Passes an article tap, together with the click source supplied in the third slot, to the
        // two-argument callback.
        3 -> {
            val a = first as Function2<Any?, Any?, Any?>
            val article2 = second as ArticleEntity
            val source2 = third as ArticleClickSource
            a.invoke(article2, source2)
            Unit
        }
        // Unlike selector 3, the click source is fixed here, so every call reports
        // RELATED_ARTICLE_ITEM whatever the highlighted article is.
        4 -> {
            val function32 = first as Function3<Any?, Any?, Any?, Any?>
            val article3 = second as ArticleEntity
            val highlighted = third as TrendingHighlightedArticle
            function32.invoke(
                article3,
                highlighted,
                ArticleClickSource.RELATED_ARTICLE_ITEM
            )
            Unit
        }
        // The callback receives the article and the teaser's article type, not the teaser itself.
        5 -> {
            val function2 = first as Function2<Any?, Any?, Any?>
            val collectionTeaser2 = second as CollectionTeaser
            val article4 = third as ArticleEntity
            function2.invoke(article4, collectionTeaser2.collectionArticle.articleType)
            Unit
        }
        // Settles waiting bring-into-view requests, clears the focus flag once the focused item is
        // fully visible, and then stores a freshly computed scroll offset.
        6 -> {
            val scrollRequester = first as ScrollRequester
            val accumulator = second as AccumulatorState
            val scrollRequestScope = third as ScrollRequestScope
            val requests = scrollRequester.requests
            // Resume queued requests, newest first, until one is not yet fully visible
            while (true) {
                val vector = requests.items
                if (vector.size == 0) break
                // A request whose bounds provider returns null counts as satisfied, so it is
                // popped and resumed rather than stopping the loop. For example, with three queued
                // requests where the newest is visible and the next is half off-screen, only the
                // newest is resumed.
                val bounds = (vector.last() as Listener).boundsProvider.invoke() as PackedBounds?
                if (bounds != null && !scrollRequester.isFullyVisible(bounds)) break
                val continuation = (VectorUtils.pop(1, vector) as Listener).continuation
                continuation.resumeWith(Result.success(Unit))
            }
            // The flag stays set while the focused bounds are null or only partly visible, so a
            // later call checks it again.
            if (scrollRequester.focusPending) {
                val bounds2 = scrollRequester.focusedBoundsProvider.invoke() as PackedBounds?
                if (bounds2 != null && scrollRequester.isFullyVisible(bounds2)) {
                    scrollRequester.focusPending = false
                }
            }
            // Stored on every call, even when no request was resumed and the focus flag did not
            // change.
            accumulator.offset = scrollRequester.computeScrollOffset(scrollRequestScope, 0L)
            Unit
        }
        // Opens a connection for the given file name and returns it. The database is configured
        // only when it is not yet configured; otherwise only the connection is tuned.
        7 -> {
            val databaseInitializer = first as DatabaseInitializer
            val configuration = second as Configuration
            val fileName = third as String
            // Guards against re-entry: isInitializing is true only while configureDatabase runs,
            // so an open attempted from inside that configuration throws instead of recursing.
            if (databaseInitializer.isInitializing) {
                throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
            }
            val openConnection = (configuration.factory as SqlConnectionFactory).open(fileName)
            if (!databaseInitializer.isConfigured) {
                try {
                    // The flag is reset in finally so that a failed configuration does not leave
                    // every later open rejected as recursive.
                    databaseInitializer.isInitializing = true
                    databaseInitializer.configureDatabase(openConnection)
                } finally {
                    databaseInitializer.isInitializing = false
                }
            } else {
                // Write-ahead logging gets NORMAL synchronous mode and any other journal mode gets
                // FULL; the mode is read from the stored configuration on each open.
                if ((databaseInitializer.configuration as DatabaseConfig).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                    CursorUtil.execSql(openConnection, "PRAGMA synchronous = NORMAL")
                } else {
                    CursorUtil.execSql(openConnection, "PRAGMA synchronous = FULL")
                }
                DatabaseInitializer.configureConnection(openConnection)
                (databaseInitializer.openDelegate as OpenDelegate).onOpen(openConnection)
            }
            openConnection
        }
        // Stores progress data for a work item inside a work-database transaction and returns
        // null.
        8 -> {
            val workRunner = first as WorkRunner
            val id = second as UUID
            val data = third as WorkProgressData
            val uuid = id.toString()
            val logger = WorkLogger.get()
            val tag = WorkRunner.TAG
            logger.debug(tag, "Updating progress for $id ($data)")
            val workDatabase = workRunner.workDatabase
            workDatabase.beginTransaction()
            try {
                // A missing work spec makes this throw; control goes to the catch below, which
                // logs the error and rethrows it.
                val workSpec =
                    workDatabase.workSpecDao().getWorkSpec(uuid)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                // Progress is written only for RUNNING work. Any other state is logged as a
                // warning, and the outer transaction still commits.
                if (workSpec.state === WorkInfoState.RUNNING) {
                    val workProgressUpdate = WorkProgressUpdate(uuid, data)
                    val progressDao = workDatabase.workProgressDao()
                    val database = progressDao.database
                    // The progress insert runs in its own nested transaction on the progress DAO's
                    // database, after asserting it is off the main thread.
                    database.assertNotMainThread()
                    database.beginTransaction()
                    try {
                        (progressDao.insertAdapter as WorkProgressInserter).insert(workProgressUpdate)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } else {
                    WorkLogger.get().warning(
                        tag,
                        "Ignoring setProgressAsync(...). WorkSpec ($uuid) is not in a RUNNING state."
                    )
                }
                // Reached only when nothing above threw, so a failure ends the transaction without
                // marking it successful.
                workDatabase.setTransactionSuccessful()
            } catch (e: Throwable) {
                // The failure path ends the transaction in finally as it rethrows, and the success
                // path reaches the endTransaction call after the catch, so each path ends it
                // exactly once.
                try {
                    WorkLogger.get().error(tag, "Error updating Worker progress", e)
                    throw e
                } finally {
                    workDatabase.endTransaction()
                }
            }
            workDatabase.endTransaction()
            null
        }
        // A logged-in state is mapped to a result and passed to the callback. Otherwise the host
        // activity is finished and the callback is not called.
        9 -> {
            val hostActivity = first as HostActivity
            val loginState = second as LoginState
            val function1 = third as Function1<Any?, Any?>
            if (loginState.isLoggedIn) {
                function1.invoke(ResultMapper.toResult(loginState))
            } else {
                hostActivity.finish()
            }
            Unit
        }
        // Builds a lazy item provider from the current list content and the list state's nearest
        // range. Both are read at call time, so the provider reflects the values at that moment.
        10 -> {
            val state1 = first as State<*>
            val lazyListState = second as LazyListState
            val itemScope = third as PlayerCallbackHolder
            val content = state1.value as LazyListBuilder
            val range = lazyListState.position.nearestRange.value as IntRange
            // The range and content together produce the key-to-index map handed to the provider.
            val keyIndexMap = ItemBuilder(range, content)
            LazyItemProvider(lazyListState, content, itemScope, keyIndexMap)
        }
        // Clears the chat input in a fixed order: the text state becomes empty, then the host's
        // clear callback runs, then the model is cleared.
        11 -> {
            val mutableState1 = first as MutableState<Any?>
            val composerHost = second as ComposerHost
            val chatInputModel = third as ChatInputModel
            mutableState1.value = ""
            composerHost.onClear.invoke()
            ChatInputModel.clear(chatInputModel)
            Unit
        }
        12 -> {
            val homeViewModel = first as HomeViewModel
            val article = second as ArticleEntity
            val source = third as ArticleClickSource
            // The reducer action is dispatched before the coroutine starts, so it is applied
            // whether or not the launched work succeeds.
            homeViewModel.dispatch(HomeStateReducer(9))
            CoroutineUtils.launch(
                a1.k(homeViewModel), null, null,
                BootState(homeViewModel, article, source, null, 12),
                3
            )
            Unit
        }
        // Submits the current text and flag values. Both states are read when invoked, so the
        // latest values are sent.
        13 -> {
            val playerViewModel = first as PlayerViewModel
            val textState = second as MutableState<*>
            val flagState = third as MutableState<*>
            playerViewModel.submit(textState.value as String, flagState.value as Boolean)
            Unit
        }
        14 -> {
            val state2 = first as State<*>
            val state3 = second as State<*>
            val function0 = third as Function0<*>
            val itemContentFactory = state2.value as Function4<*, *, *, *, *>
            val keyFactory = state3.value as Function1<*, *>
            // The count may be any Number and is truncated by toInt, so 3.7 becomes 3.
            val intValue = (function0.invoke() as Number).toInt()
            ResizableLayout(intValue, keyFactory, itemContentFactory)
        }
        // Expands a sheet only if the first sheet's confirmValueChange accepts Expanded. The
        // launched task receives the third slot, which the code does not require to be the same
        // sheet object.
        15 -> {
            val modalSheetState = first as ModalSheetState
            val coroutineScope = second as CoroutineScope
            val modalSheetState2 = third as ModalSheetState
            if ((modalSheetState.anchoredState.confirmValueChange as Function1<Any?, Any?>).invoke(SheetValue.Expanded) as Boolean) {
                CoroutineUtils.launch(coroutineScope, null, null, SheetTask(modalSheetState2, null, 15), 3)
            }
            // Always returns true, whether or not the task was launched.
            true
        }
        // Hands the continuation's value to function1, then runs function02, in that order.
        16 -> {
            val function1 = first as Function1<Any?, Any?>
            val buildStateContinuation = second as BuildStateContinuation
            val function02 = third as Function0<*>
            function1.invoke(buildStateContinuation.value)
            function02.invoke()
            Unit
        }
        // Returns the bounds from computeBounds shifted by the requester's computed destination,
        // or null when computeBounds yields null.
        17 -> {
            val bringIntoViewController = first as BringIntoViewController
            var result: PackedBounds? = null
            val bounds = bringIntoViewController.computeBounds(
                second as DispatchLambda,
                third as LayoutCoordinatesHolder
            )
            if (bounds != null) {
                val scrollRequester = bringIntoViewController.scrollRequester
                // An unspecified viewport size is reported through ComposeLogger.fail before the
                // destination is computed.
                if (PackedIntSize.isEqual(scrollRequester.viewportSize, ScrollBoundsPolicy.unspecified)) {
                    ComposeLogger.fail("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // Flipping both packed sign bits negates the offset
                result = bounds.translate(
                    scrollRequester.computeDestination(bounds, scrollRequester.viewportBounds(), 0L) xor (Long.MIN_VALUE or 0x80000000L)
                )
            }
            result
        }
        // Merges the records into the store behind the hub's lazy cache provider and returns the
        // merge result. When there is no store, it returns an empty set, so the caller always gets
        // a value back.
        18 -> {
            val multiRouteHub = first as MultiRouteHub
            val records = second as Collection<*>
            val cacheExtras = third as CacheExtras
            val lazyBlockingHolder = (multiRouteHub.cacheProvider as LazyValue).value as LazyBlockingHolder
            val recordStore = lazyBlockingHolder.cache as RecordStore?
            recordStore?.merge(records, cacheExtras) ?: emptySet<Any?>()
        }
        // Requests feature access only when an access request is pending and the view model can
        // build a content item. If either is null, nothing happens.
        19 -> {
            val articleViewModel = first as ArticleViewModel
            val screenState = second as ArticleScreenState
            val function05 = third as Function0<*>
            val pendingAccess = articleViewModel.pendingAccess
            if (pendingAccess != null) {
                // The callback is created before the item is built and is left unused when no item
                // results.
                val callback = AccessGrantCallback(articleViewModel, screenState, pendingAccess, function05, null, 2)
                val resolvedItem = articleViewModel.buildContentItem()
                if (resolvedItem != null) {
                    articleViewModel.requestFeatureAccess(
                        resolvedItem.contentId(),
                        resolvedItem.buildState,
                        resolvedItem.featureKey,
                        callback
                    )
                }
            }
            Unit
        }
        // Toggles a section: the callback gets the negation of the current boolean and the section
        // id, so a state of true sends false.
        20 -> {
            val function2 = first as Function2<Any?, Any?, Any?>
            val sectionHeader = second as SectionHeader
            val state5 = third as State<*>
            function2.invoke(!(state5.value as Boolean), sectionHeader.sectionId)
            Unit
        }
        // Pairs the structured result with persistedState.c and returns whatever the reducer makes
        // of that pair.
        21 -> {
            val structuredResult = first as StructuredResult
            val persistedState = second as PersistedState
            val stateReducer = third as StateReducer
            val previous = persistedState.c
            stateReducer.reduce(StatePair(structuredResult, previous))
        }
        // Passes the resume on to the observer first and only then refreshes the home view model.
        22 -> {
            val resumeObserver = first as ResumeObserver
            val owner = second as LifecycleOwner
            val homeViewModel = third as HomeViewModel
            resumeObserver.onResume(owner)
            homeViewModel.refresh()
            Unit
        }
        // Launches the sign-in action with CoroutineStart.UNDISPATCHED for a handle state, using
        // mode 0.
        23 -> {
            val coroutineScope = first as CoroutineScope
            val mutableState2 = second as MutableState<*>
            val handleState = third as HandleState
            CoroutineUtils.launch(
                coroutineScope,
                null,
                CoroutineStart.UNDISPATCHED,
                SignInLaunchAction(mutableState2, handleState, null, 0),
                1
            )
            Unit
        }
        // Same launch as selector 23, but the action gets a target state and mode 1.
        24 -> {
            val coroutineScope2 = first as CoroutineScope
            val mutableState3 = second as MutableState<*>
            val targetState = third as TargetState
            CoroutineUtils.launch(
                coroutineScope2,
                null,
                CoroutineStart.UNDISPATCHED,
                SignInLaunchAction(mutableState3, targetState, null, 1),
                1
            )
            Unit
        }
        // Launches a scroll task for the list state and the given state, and returns without
        // waiting for it.
        25 -> {
            val coroutineScope3 = first as CoroutineScope
            val lazyListState2 = second as LazyListState
            val state6 = third as State<*>
            CoroutineUtils.launch(
                coroutineScope3, null, null,
                ScrollTask(
                    lazyListState2,
                    state6,
                    null,
                    1
                ),
                3
            )
            Unit
        }
        // Reports a sponsorship with the CMS source, passing the secondary info string and the
        // sponsorship id.
        26 -> {
            val function33 = first as Function3<Any?, Any?, Any?, Any?>
            val secondaryInfo1 = second as String
            val sponsorship = third as Sponsorship
            function33.invoke(secondaryInfo1, sponsorship.id, SponsorshipSource.CMS)
            Unit
        }
        // Runs the slot's own click handler before reporting the ad's content id with the GAM
        // source.
        27 -> {
            val adSlot = first as AdSlot
            val function22 = second as Function2<Any?, Any?, Any?>
            val sponsorshipMarker = third as SponsorshipMarker
            adSlot.onClick.invoke()
            // The marker is cast to NativeAdState, so this branch accepts only markers of that
            // type.
            function22.invoke(
                (sponsorshipMarker as NativeAdState).content.id,
                SponsorshipSource.GAM
            )
            Unit
        }
        // Builds an episode paging source. A null season selects non-seasonal episodes, and a
        // non-null season selects seasonal episodes of that season; both are ordered by remote-key
        // rowid.
        28 -> {
            val int2 = first as Int?
            val podcastEpisodeRepositoryImpl = second as PodcastEpisodeRepositoryImpl
            val podcastId = third as String
            val pagingSource: EpisodePagingSource
            if (int2 == null) {
                val episodeDao = podcastEpisodeRepositoryImpl.episodeDao
                val binder = EpisodeQueryBinder(podcastId, 20)
                val query = RoomQuery(
                    "SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 0 ORDER BY episode_remote_keys.rowid ASC",
                    binder
                )
                val database = episodeDao.database
                // The same two table names are passed in both branches, matching the two tables
                // joined in the query.
                val tables = arrayOf("episode_remote_keys", "episodes")
                pagingSource = EpisodePagingSource(query, episodeDao, database, tables, 0)
            } else {
                val episodeDao = podcastEpisodeRepositoryImpl.episodeDao
                // For example, season 2 binds podcastId to the first placeholder and 2 to the
                // season placeholder.
                val season: Int = int2
                val binder = SeasonQueryBinder(podcastId, season, 1)
                val query = RoomQuery(
                    "SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 1 AND season = ? ORDER BY episode_remote_keys.rowid ASC",
                    binder
                )
                val database = episodeDao.database
                val tables = arrayOf("episode_remote_keys", "episodes")
                pagingSource = EpisodePagingSource(query, episodeDao, database, tables, 1)
            }
            pagingSource
        }
        else -> {
            // Every selector not matched above ends here and sends the URI and source string to
            // deep-link handling.
            val mainActivityViewModel = first as MainActivityViewModel
            val uri = second as Uri
            val source7 = third as String
            mainActivityViewModel.handleDeepLink(uri, source7)
            Unit
        }
    }
}
