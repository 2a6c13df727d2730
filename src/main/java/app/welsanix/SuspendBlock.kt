/*
 * Runs one of several suspending jobs chosen by the integer kind, each casting the single captured
 * value to the type that job needs and then working on it. Kind 10 also reads label, which only
 * the secondary constructor sets, so a kind-10 instance built with the primary constructor reports
 * a count of 0. Most branches return Unit, while kinds 2, 11, 17, 21, 23 and 24 return what they
 * compute, so a caller must know which kind it built before using the result. Any kind outside 0
 * to 28 falls to the last branch, where captured must be an EpaperPdfViewerFragment or the cast
 * throws.
 */
package app.welsanix

import android.widget.Magnifier
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import app.billing.BillingState
import app.channels.ChannelConsumer
import app.collectors.StateCollector
import app.dispatch12.TaggedHandler
import app.drain.ChannelDrain
import app.errors.ErrorCode
import app.error.ErrorInfo
import app.explore.ExploreStateCollector
import app.failures.GameError
import app.flows.MappedFlow
import app.frames.FrameCallback
import app.games.nav.GameViewModel
import app.games.nav.LoadingState
import app.holders.FlowHolder
import app.home2.CymeDexViewModel
import app.listeners.UpdateCollector
import app.loaders.StateReader
import app.coroutine.blocks.WeeklyLoader
import app.coroutine.jobs2.MenuRepository
import app.menudb.MenuQuery
import app.db.entity.MenuGroupEntity
import app.menumodel.MenuGroup
import app.menumodel.MenuOverview
import app.mutations.StateMutation
import app.runtime.PlayerController
import app.logging4.SubscriberRegistry
import app.pointer.PointerCallbackImpl
import app.pointer.PointerController
import app.prefetchparams.PrefetchParams
import app.prefetchparams.PrefetchRange
import app.reducers.ReducerOwner
import app.snapshots.SnapshotHandler
import app.coroutines3.DataStoreHolder
import app.dispatch3.UpdatableState
import app.updates.UpdateSource
import app.video.VerticalVideoPlayerFragment
import app.weekly.WeeklyRepositoryImpl
import com.priraro.liskov.feature.explore.ExploreFragment
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker
import com.priraro.liskov.sync.worker.HomePrefetchWorker
import com.priraro.liskov.sync.worker.PodcastFeaturedPrefetchWorker
import com.priraro.liskov.sync.worker.PodcastListEpisodesPrefetchWorker
import com.priraro.liskov.sync.worker.PodcastShowsPrefetchWorker
import com.urbanairship.UALog
import com.urbanairship.cache.CacheDatabase_Impl
import kotlinx.coroutines.delay

// Suspended work blocks, one per original call site. `kind` selects the block;
// `captured` holds the values the block was created with.
class SuspendBlock(
    val kind: Int,
    val captured: Any?,
) {
    // For kind 10 this holds the captured count.
    var label: Int = 0

    /**
     * Fixes kind to 10 and stores the count in label, so run later pushes that count to the
     * controller without it travelling through captured.
     */
    constructor(count: Int, controller: PlayerController) : this(10, controller) {
        label = count
    }

    /**
     * The input argument is never read by any branch. Every branch starts by casting captured, so
     * a mismatch between kind and the captured type fails with ClassCastException at run time
     * rather than at construction.
     */
    suspend fun run(input: Any?): Any? = when (kind) {
        0 -> {
            (captured as ki1.h1).d()
            Unit
        }
        1 -> {
            // The 130 ms wait comes before the call, so the captured function runs only if this
            // coroutine survives that long.
            delay(130L)
            (captured as Function0<*>).invoke()
            Unit
        }
        2 -> {
            // The result of fetch() is the return value of run for this kind.
            val repository = (captured as WeeklyLoader).weeklyRepository
            (repository as WeeklyRepositoryImpl).fetch()
        }
        3 -> {
            val interactions = captured as androidx.compose.foundation.u0
            // Three counters, each starting at 0, are handed with the interactions object to the
            // collector, so their values persist across every item the flow emits during this one
            // collection.
            val first = kotlin.jvm.internal.v0(0)
            val second = kotlin.jvm.internal.v0(0)
            val third = kotlin.jvm.internal.v0(0)
            val flow = interactions.a.b()
            flow.collect(androidx.compose.foundation.t0_2(first, second, third, interactions, 0))
            Unit
        }
        4 -> {
            a.a_2.j(captured as androidx.compose.foundation.f1_2, null)
            Unit
        }
        5 -> {
            val node = captured as androidx.compose.foundation.f2_2
            node.r?.l()
            // This loop has no exit condition, so the branch ends only when the coroutine is
            // cancelled or a call inside throws. When l is non-null it waits one frame before
            // updating the magnifier, and r?.l() runs again on every pass whether or not l was
            // set.
            while (true) {
                if (node.l != null) {
                    withFrameMillis(FrameCallback(24))
                    node.l?.let { (it.b as Magnifier).update() }
                }
                node.r?.l()
            }
        }
        6 -> {
            val status = captured as androidx.compose.foundation.l2_2
            // Both the snapshot reader and the handler are built from the same status object, so
            // the values read and the reaction to them stay tied to it.
            ni1.v_2.l(snapshotFlow(StateReader(status, 2)), SnapshotHandler(status, null))
            Unit
        }
        7 -> {
            val tracker = captured as com.google.crypto.tink.internal.s_2
            // The 5000 ms wait gives observers time to return before the count is checked.
            delay(5000L)
            // Cancel the job once nothing observes it any more.
            if ((tracker.a_3 as androidx.lifecycle.g).c <= 0) {
                (tracker.e as ki1.x1?)?.cancel(null)
                // Clearing e after the cancel means a later run with the same tracker finds null
                // and skips the cancel.
                tracker.e = null
            }
            Unit
        }
        8 -> {
            val viewModel = captured as GameViewModel
            // After 15000 ms the state is checked once: if it has left LoadingState the branch
            // does nothing, otherwise it reports READY_TIMEOUT with the page id and request URL,
            // then updates the state.
            delay(15000L)
            if (viewModel.stateHolder().state.value is LoadingState) {
                val errorInfo = ErrorInfo(viewModel.pageId, viewModel.arguments.requestUrl)
                viewModel.trackError(GameError(ErrorCode.READY_TIMEOUT, info = errorInfo))
                viewModel.updateState(androidx.compose.foundation.layout.c1_2(16))
            }
            Unit
        }
        9 -> {
            val player = (captured as SubscriberRegistry).awaitPlayer()
            // Both calls are null-safe, so when awaitPlayer returns null nothing is stopped or
            // released.
            player?.stop(); player?.release()
            Unit
        }
        10 -> {
            val controller = captured as PlayerController
            val count = label
            controller.progress.value = count
            // Progress is written first, whatever the count. For example, a count of 3 with the
            // overlay shown sets progress to 3 and hides the overlay, while a count of 0 sets
            // progress to 0 and leaves the overlay as it is.
            if (count > 0 && controller.overlayShown) {
                controller.hideOverlay(false)
            }
            Unit
        }
        11 -> {
            val data = (captured as DataStoreHolder).dataStore.data
            // When y returns null the result is an empty map, so callers of this kind never
            // receive null.
            ni1.v_2.y(data)?.toMap() ?: emptyMap<Any?, Any?>()
        }
        12 -> {
            val map = captured as LinkedHashMap<Any?, Any?>
            val loaded: Map<Any?, Any?> = throw NullPointerException()
            if (loaded.isNotEmpty()) {
                map.putAll(loaded)
            }
            Unit
        }
        13 -> {
            val fragment = captured as ExploreFragment
            androidx.lifecycle.a1.e(fragment.viewModel.state, fragment.lifecycle)
                .collect(ExploreStateCollector(fragment))
            Unit
        }
        14 -> {
            val fragment = captured as VerticalVideoPlayerFragment
            androidx.lifecycle.a1.e(fragment.viewModel().state, fragment.lifecycle)
                .collect(StateCollector(fragment, 1))
            Unit
        }
        15 -> {
            val handler = captured as TaggedHandler
            val workManager = handler.workManager as ww.m0_2
            try {
                // Any exception from this lookup or from the scheduling below is caught and logged
                // by the catch block, so run still returns Unit.
                val infos = workManager.e("FullPrefetchWorker").b.get()
                val state = infos.firstOrNull()?.b
                // Only schedule when no full prefetch is queued or running.
                if (state != ww.k0_2.ENQUEUED && state != ww.k0_2.RUNNING && state != ww.k0_2.BLOCKED) {
                    jl1.d_2.a.a("Prefetch: Executing worker...")
                    val homeBuilder = ww.b0_2(HomePrefetchWorker::class.java, 0)
                    homeBuilder.j()
                    val homeRequest = homeBuilder.a("home-prefetch-collection-worker").c()
                    val firstArticlesBuilder = ww.b0_2(ArticleDetailPrefetchWorker::class.java, 0)
                    firstArticlesBuilder.j()
                    // The first article request gets ranges built from (0, 10). The second, built
                    // from PrefetchRange(2), is a separate request with its own name so both can
                    // exist together.
                    val firstStart = PrefetchRange(0, 10)
                    val firstEnd = PrefetchRange(0, 10)
                    val firstArticlesRequest = firstArticlesBuilder
                        .i(PrefetchParams(firstStart, firstEnd).toInputData())
                        .a("p1-prefetch-worker").c()
                    val secondArticlesBuilder = ww.b0_2(ArticleDetailPrefetchWorker::class.java, 0)
                    secondArticlesBuilder.j()
                    val secondStart = PrefetchRange(2)
                    val secondEnd = PrefetchRange(2)
                    val secondArticlesRequest = secondArticlesBuilder
                        .i(PrefetchParams(secondStart, secondEnd).toInputData())
                        .a("p2-prefetch-worker").c()
                    val showsRequest = ww.b0_2(PodcastShowsPrefetchWorker::class.java, 0)
                        .a("podcast-shows-prefetch-worker").c()
                    val episodesRequest = ww.b0_2(PodcastListEpisodesPrefetchWorker::class.java, 0)
                        .a("podcast-list-episodes-prefetch-worker").c()
                    val featuredRequest = ww.b0_2(PodcastFeaturedPrefetchWorker::class.java, 0)
                        .a("podcast-featured-prefetch-worker").c()
                    val policy = ww.p.KEEP
                    // Only the home, shows and featured requests go into this list. The two
                    // article requests and the episodes request are passed afterwards through
                    // successive n0 calls before v0 is called.
                    val requests = listOf<ww.c0_2>(homeRequest, showsRequest, featuredRequest)
                    val workManagerImpl = workManager as xw.n_2
                    if (requests.isEmpty()) {
                        throw IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.")
                    }
                    xw.k_2(workManagerImpl, "FullPrefetchWorker", policy, requests, null)
                        .n0(firstArticlesRequest).n0(secondArticlesRequest).n0(episodesRequest).v0()
                    // The handler is drained and closed only on this scheduling path; when a
                    // prefetch is already enqueued, running or blocked, only the message is
                    // logged.
                    TaggedHandler.drainAndClose(handler)
                } else {
                    jl1.d_2.a.a("Prefetch: worker still running")
                }
            } catch (e: Exception) {
                jl1.d_2.a.e(e)
            }
            Unit
        }
        16 -> {
            val state = captured as BillingState
            // The false result is emitted before the purchase sync and the refresh, so collectors
            // see it before either step finishes.
            state.results.emit(Result.success(false))
            state.purchaseSync.sync()
            BillingState.refresh(state)
            Unit
        }
        17 -> {
            val repository = captured as MenuRepository
            val adapter = repository.listAdapter
            val groups: List<MenuGroupEntity> =
                r3.k_2.M(repository.menuDao.database, true, false, MenuQuery(12))
            // An empty result makes run return null instead of an overview with no groups.
            if (groups.isEmpty()) {
                null
            } else {
                // Only the first featured group becomes the main group. For groups A (featured), B
                // and C (featured), main comes from A and rest holds only B, because C is neither
                // first nor non-featured. Item JSON that parses to null becomes an empty list.
                val featured = groups.firstOrNull { it.featured }
                val others = groups.filter { !it.featured }
                var main: MenuGroup? = null
                if (featured != null) {
                    main = MenuGroup(featured.id, adapter.fromJson(featured.itemsJson) ?: emptyList())
                }
                val rest = others.map { MenuGroup(it.id, adapter.fromJson(it.itemsJson) ?: emptyList()) }
                MenuOverview(main, rest)
            }
        }
        18 -> {
            val updatable = captured as UpdatableState
            val state = updatable.state as ni1.r1
            ni1.v_2.q(MappedFlow(state, 1)).collect(UpdateCollector(updatable))
            Unit
        }
        19 -> {
            val owner = captured as ReducerOwner
            val events = (owner.source as UpdateSource).events
            ni1.v_2.q(MappedFlow(events, 2)).collect(StateCollector(owner, 5))
            Unit
        }
        20 -> {
            val holder = captured as FlowHolder
            (holder.flow as ni1.c_2).collect(StateCollector(holder, 6))
            Unit
        }
        21 -> {
            val channel = (captured as ChannelConsumer).channel
            // Whatever n returns for the drain built over the channel becomes the return value of
            // run.
            ki1.d0_2.n(ChannelDrain(channel, null, 7))
        }
        22 -> {
            val controller = captured as PointerController
            val pair = controller.pendingEvent()
            if (pair != null) {
                val (target, position) = pair
                val callback = controller.callback
                // An event is dispatched only when both a pending event and a callback exist;
                // otherwise the pending pair is read and dropped without dispatch.
                if (callback != null) {
                    (callback as PointerCallbackImpl).dispatch(target, position)
                }
            }
            Unit
        }
        23 -> {
            val editionIds = (captured as BrowseEditionPrefetchWorker).prefetchBrowseEdition.execute()
            val builder = ww.i_2()
            // The edition ids are stored as an array under the key param-browse-edition-ids, and
            // the builder itself is returned for the caller to finish.
            builder.a.put("param-browse-edition-ids", editionIds.toTypedArray())
            builder
        }
        24 -> {
            (captured as PodcastFeaturedPrefetchWorker).repositoryFetcher.fetch().getOrThrow()
        }
        25 -> {
            (captured as PodcastListEpisodesPrefetchWorker).prefetchPodcastEpisodes.execute()
            Unit
        }
        26 -> {
            (captured as PodcastShowsPrefetchWorker).prefetchPodcastShows.execute()
            Unit
        }
        27 -> {
            try {
                val task = captured as da1.c_2
                val key = task.a_3
                val value = task.b
                // The timestamp is taken when the block runs, not when it was created. Any
                // exception here is logged and swallowed, so run returns Unit either way.
                val now = System.currentTimeMillis()
                val store = task.d
                val database = store.b as CacheDatabase_Impl
                gv.f_2.a.v(database, true, da1.f_2(store, key, value, now))
            } catch (e: Exception) {
                UALog.e(e, da1.a_2.c)
            }
            Unit
        }
        28 -> {
            val viewModel = captured as CymeDexViewModel
            viewModel.setState(StateMutation(16))
            // The 250 ms pause between the state change and the restart lets the new state be seen
            // before restart is called.
            delay(250L)
            viewModel.restart()
            Unit
        }
        else -> {
            val fragment = captured as EpaperPdfViewerFragment
            val state = fragment.viewModel().state
            // This branch uses the view lifecycle owner's lifecycle, unlike kinds 13 and 14, which
            // pass the fragment's own lifecycle.
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            androidx.lifecycle.a1.e(state, lifecycle).collect(StateCollector(fragment, 8))
            Unit
        }
    }
}
