/*
 * Runs one of many suspending jobs chosen by an integer kind, each working on a single captured
 * object that invoke casts to the type that job expects. Most jobs collect a flow into a collector
 * that keeps a reference to the captured object, and suspend until that collection ends or is
 * cancelled. Other jobs enqueue a chain of prefetch workers, act as the body of a download worker
 * and return its Result, or build a value for the caller. The caller must pair each kind with an
 * object of the matching type, or the cast throws ClassCastException.
 */
package app.background

import androidx.lifecycle.flowWithLifecycle
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.actions.SuspendAction
import app.ads.AdsFlowCollector
import app.logging3.AppServicesContainer
import app.connection.Connection
import app.download.DownloadCleaner
import app.download.DownloadStep
import app.events.dispatch.EventsDispatcher
import app.coroutines.CoroutineStateMachine
import app.events.EventFlowCollector
import app.flow.map.MappedFlow
import app.logging.AppLog
import app.stream.OfflineSyncManagerImpl
import app.pdfviewer.PdfViewerViewModel
import app.player.PlayerProvider
import app.player2.VideoPlayerController
import app.player.vertical.StateReducer
import app.video.ui.VerticalVideoPlayerFragment
import app.prefetch.PrefetchHelper
import app.prefetch.params.PrefetchInput
import app.prefetch.params.PrefetchRange
import app.ads4.TaggedDispatcher
import app.settings.remoteconfig.RemoteConfigViewModel
import app.remoteconfig3.FeatureFlagsImpl
import app.remoteconfig.model.RemoteConfigItem
import app.session.SessionStore
import app.session.callbacks.SessionCallbacks
import app.sort.SortComparator
import app.status.StatusWatcher
import app.status.data.StatusRepository
import app.datastore.DataStoreWrapper
import app.support.ApiTask
import app.support.ApiTaskRunner
import app.support.BaseHandler
import app.tracking.EventObserver
import app.tracking.SessionStateObserver
import app.tracking.TrackingEventObserver
import app.ui.collect.RippleEventCollector
import app.article.ui.PressRippleNode
import app.ui.state.ListUpdate
import watchnext.WatchNextViewModel
import com.priraro.liskov.core.download.worker.DownloadQueueWorker
import com.priraro.liskov.core.download.worker.DownloadRemovalWorker
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker
import com.priraro.liskov.sync.worker.HomePrefetchWorker
import com.priraro.liskov.sync.worker.PodcastFeaturedPrefetchWorker
import com.priraro.liskov.sync.worker.PodcastListEpisodesPrefetchWorker
import com.priraro.liskov.sync.worker.PodcastShowsPrefetchWorker
import com.google.android.gms.internal.ads.eb_2
import com.google.android.gms.internal.measurement.a4_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** Coroutine bodies shared by several call sites; [kind] selects which one runs. */
class BackgroundWorkLambda(private val captured: Any?, private val kind: Int) {
    /**
     * Read only by kind 3, and stays 0 when the primary constructor is used.
     */
    private var volume: Int = 0

    /**
     * Delegation runs first, so kind is fixed to 3 before volume is stored.
     */
    constructor(volume: Int, controller: VideoPlayerController) : this(controller, 3) {
        this.volume = volume
    }

    /**
     * The return type depends on the branch: Unit for most, a Map for 8, a ListenableWorker.Result
     * for 19 and 20, a Data.Builder for 24, and the fetched value for 25. Any kind outside 0 to
     * 28, negatives included, falls to the else branch.
     */
    suspend fun invoke(p1: CoroutineScope): Any? = when (kind) {
        0 -> { val g = captured as PendingTask; g.run(); Unit }
        1 -> { val s = captured as SuspendAction; s.invoke(); Unit }
        // If getPlayer returns null, neither stop nor release is called. Otherwise stop runs
        // before release.
        2 -> { val k = captured as PlayerProvider; val y = k.getPlayer(); y?.stop(); y?.release(); Unit }
        // Publishes the new volume and lifts the mute once the volume is audible.
        3 -> { val o = captured as VideoPlayerController; val g = o.volumeFlow; g.value = volume; if (volume > 0 && o.isMuted) o.applyMute(false); Unit }
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, and restarts
        // collection each time it returns to that state.
        4 -> { val l = captured as VerticalVideoPlayerFragment; val w = l.getViewModel().stateFlow; val e = w.flowWithLifecycle(l.lifecycle); e.collect(EventFlowCollector(l, 12)); Unit }
        // flowOn moves the upstream onto the emitter's dispatcher, while the collector runs in the
        // caller's context. Kind 6 does the same for a different observer type.
        5 -> { val g = captured as EventObserver; AppLog.debug("Start event observer...[" + Thread.currentThread().name + "]"); val b = g.emitter; val gV = b.stateFlow; val e = gV.asSharedFlow().flowOn(b.dispatcher); e.collect(EventFlowCollector(g, 16)); Unit }
        6 -> { val m = captured as TrackingEventObserver; AppLog.debug("Start event observer...[" + Thread.currentThread().name + "]"); val b = m.emitter; val gV = b.stateFlow; val e = gV.asSharedFlow().flowOn(b.dispatcher); e.collect(EventFlowCollector(m, 17)); Unit }
        // The store is cast to SessionStore, so any other store type throws here.
        7 -> { val p = captured as SessionStateObserver; val f = (p.store as SessionStore).state; f.collect(EventFlowCollector(p, 18)) }
        // Reads only the first snapshot of the data flow and then stops collecting. A null
        // snapshot yields an empty map.
        8 -> { val c = (captured as DataStoreWrapper).dataStore; val data = c.data; val b = data.first(); b?.toMap() ?: emptyMap() }
        // The map source is always null here, so this branch throws before anything is merged.
        9 -> { val map = captured as LinkedHashMap<Any?, Any?>; val map1: Map<Any?, Any?> = throw NullPointerException(); if (!map1.isEmpty()) { map.putAll(map1) }; Unit }
        // The 250 ms delay separates the state update from the refresh that follows it.
        10 -> { val j = captured as WatchNextViewModel; j.updateState(StateReducer(25)); delay(250L); j.refresh(); Unit }
        11 -> { val w = captured as PrefetchHelper; w.prefetch(); Unit }
        12 -> {
            val d = captured as TaggedDispatcher
            val c = d.workManager as WorkManager
            try {
                // get blocks the current thread until WorkManager answers for that unique name.
                val list = c.getWorkInfosForUniqueWork("FullPrefetchWorker").get()
                val first = list.firstOrNull()
                val state = first?.state
                // A null state, meaning no earlier work exists, counts as inactive, as do
                // SUCCEEDED, FAILED and CANCELLED. All of these enqueue a fresh chain.
                if (state != WorkInfo.State.ENQUEUED && state != WorkInfo.State.RUNNING && state != WorkInfo.State.BLOCKED) {
                    AppLog.debug("Prefetch: Executing worker...")
                    val home = OneTimeWorkRequest.Builder(HomePrefetchWorker::class.java)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .addTag("home-prefetch-collection-worker")
                        .build()
                    // The two article-detail requests use the same worker class and differ only in
                    // their input ranges and tags.
                    val p1Request = OneTimeWorkRequest.Builder(ArticleDetailPrefetchWorker::class.java)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .setInputData(PrefetchInput(PrefetchRange(0, 10), PrefetchRange(0, 10)).toData())
                        .addTag("p1-prefetch-worker")
                        .build()
                    val p2Request = OneTimeWorkRequest.Builder(ArticleDetailPrefetchWorker::class.java)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .setInputData(PrefetchInput(PrefetchRange(2), PrefetchRange(2)).toData())
                        .addTag("p2-prefetch-worker")
                        .build()
                    val shows = OneTimeWorkRequest.Builder(PodcastShowsPrefetchWorker::class.java)
                        .addTag("podcast-shows-prefetch-worker")
                        .build()
                    val episodes = OneTimeWorkRequest.Builder(PodcastListEpisodesPrefetchWorker::class.java)
                        .addTag("podcast-list-episodes-prefetch-worker")
                        .build()
                    val featured = OneTimeWorkRequest.Builder(PodcastFeaturedPrefetchWorker::class.java)
                        .addTag("podcast-featured-prefetch-worker")
                        .build()
                    // home, shows and featured run in parallel first, then p1, p2 and episodes run
                    // one after another. With KEEP, an unfinished chain under the same name is
                    // left alone and this one is dropped. If a step fails, WorkManager fails the
                    // steps that depend on it.
                    c.beginUniqueWork("FullPrefetchWorker", ExistingWorkPolicy.KEEP, listOf(home, shows, featured))
                        .then(p1Request)
                        .then(p2Request)
                        .then(episodes)
                        .enqueue()
                    // Reached only after a new chain has been enqueued.
                    TaggedDispatcher.awaitPrefetch(d)
                } else {
                    AppLog.debug("Prefetch: worker still running")
                }
            } catch (e: Exception) {
                // Any Exception from get, enqueue or the await is logged here and the branch
                // returns Unit. This includes CancellationException, which is a subclass of
                // IllegalStateException.
                AppLog.error(e)
            }
            Unit
        }
        // Collects the source's interaction events into a collector that holds the node and the
        // value built above.
        13 -> { val e = captured as PressRippleNode; val u = kotlin.jvm.internal.u0(0); val i = e.source.events(); i.collect(RippleEventCollector(12, u, e)); Unit }
        // Uses the same flowOn pattern as kinds 5 and 6, here on the controller's state and
        // dispatcher.
        14 -> { val e = captured as EventsDispatcher; val b = e.controller as VideoPlayerController; val g = b.stateFlow; g.asSharedFlow().flowOn(b.dispatcher).collect(EventFlowCollector(e, 20)); Unit }
        15 -> { val b = captured as Connection; b.client.events.collect(EventFlowCollector(b, 21)) }
        // distinctUntilChanged drops consecutive equal mapped values, so the collector sees only
        // real changes.
        16 -> { val eb = captured as eb_2; val k = eb.k; MappedFlow(k, 22).distinctUntilChanged().collect(AdsFlowCollector(eb)); Unit }
        // The repository is cast to StatusRepository before its status flow is mapped and
        // deduplicated.
        17 -> { val n = captured as StatusWatcher; val b = (n.repository as StatusRepository).status; MappedFlow(b, 23).distinctUntilChanged().collect(EventFlowCollector(n, 22)); Unit }
        18 -> { val d = captured as SessionCallbacks; val d1 = d.events; d1.collect(EventFlowCollector(d, 23)); Unit }
        19 -> {
            val worker = captured as DownloadQueueWorker
            val l = worker.logger
            try {
                // A normal return from processQueue maps to success.
                worker.coordinator.processQueue()
                l.info(null, "worker completed")
                ListenableWorker.Result.success()
            } catch (e: CancellationException) {
                l.error(e, "worker cancelled")
                ListenableWorker.Result.failure()
            } catch (e: Exception) {
                // runAttemptCount starts at 0, so attempts 0, 1 and 2 retry and the attempt with
                // count 3 fails. For example, count 2 retries and count 3 fails.
                if (worker.runAttemptCount < 3) {
                    l.error(e, "worker error, flagged for retry.")
                    ListenableWorker.Result.retry()
                } else {
                    l.error(e, "worker error")
                    ListenableWorker.Result.failure()
                }
            }
        }
        20 -> {
            val worker = captured as DownloadRemovalWorker
            val h = worker.cleaner
            try {
                // Errors are logged and not rethrown, so the cleanup check below always runs.
                worker.coordinator.observeStatus()
            } catch (e: CancellationException) {
                AppLog.error(e)
            } catch (e: Exception) {
                AppLog.error(e, "Download status observer worker error")
            }
            // DownloadStep runs on the cleaner's dispatcher, and purge runs only when it yields
            // true. The branch reports success either way.
            if (withContext(h.dispatcher, DownloadStep(h, null, 3))) {
                DownloadCleaner.purge(h)
            }
            ListenableWorker.Result.success()
        }
        21 -> { val fragment = captured as EpaperPdfViewerFragment; val d = fragment.getViewModel().events; val j = fragment.viewLifecycleOwner; d.flowWithLifecycle(j.lifecycle).collect(EventFlowCollector(fragment, 24)); Unit }
        // For example, a count of 5 sets hasPages true and pageCountMissing false. A count of 0
        // sets both false. A null count sets hasPages false and pageCountMissing true.
        22 -> { val s0 = captured as PdfViewerViewModel; val o = s0.pageCount; val integer = o.await(); val g = s0.hasPages; val b = integer != null && integer > 0; g.value = b; s0.pageCountMissing = integer == null; Unit }
        23 -> {
            val j = captured as RemoteConfigViewModel
            val list = j.configSource.loadEntries()
            // Non-RemoteConfigItem entries are dropped, and the remaining keys are sorted before
            // lookup.
            val list1 = list.filterIsInstance<RemoteConfigItem>().map { it.key }.sortedWith(SortComparator(19))
            // Keys whose lookup returns null are left out of the rendered list.
            val list2 = list1.mapNotNull { a4_2.p(it) }
            // Each rebuilt item pairs the looked-up id with its current enabled state from the
            // feature flags.
            val list3 = list2.map { key -> RemoteConfigItem(key.id, (j.flags as FeatureFlagsImpl).isEnabled(key)) }
            j.render(ListUpdate(2, list3))
            Unit
        }
        // Returns the builder unbuilt, so the caller must call build. An empty id list gives an
        // empty string array.
        24 -> { val list = (captured as BrowseEditionPrefetchWorker).editionPrefetcher.fetchEditionIds(); Data.Builder().putStringArray("param-browse-edition-ids", list.toTypedArray()) }
        // getOrThrow turns a failed fetch into an exception thrown to the caller.
        25 -> { val h = (captured as PodcastFeaturedPrefetchWorker).featuredSource; h.fetchFeatured().getOrThrow() }
        26 -> { val h = (captured as PodcastListEpisodesPrefetchWorker).episodesPrefetcher; h.prefetch(); Unit }
        27 -> { val h = (captured as PodcastShowsPrefetchWorker).showsPrefetcher; h.prefetch(); Unit }
        // Waits one second before handing the task to the runner, under the given task name.
        28 -> { delay(1000L); val c = captured as AppServicesContainer; val b = BaseHandler(c, 9); ApiTaskRunner.run("Belmetor.getUserUUID", ApiTask(b, 9)); Unit }
        else -> { val k = captured as OfflineSyncManagerImpl; if (OfflineSyncManagerImpl.shouldSync(k)) { coroutineScope(CoroutineStateMachine(k, null)) }; Unit }
    }
}
