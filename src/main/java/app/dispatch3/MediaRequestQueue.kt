/*
 * Holds eleven untyped slots whose meaning depends on which constructor filled them, and each
 * method casts slots back to the types one constructor stored. addRequest, assertNoPending and
 * startDispatchers read the (cache, network) layout; createMediaSource reads the player layout and
 * stacks its factories into a data source chain; addStep reads the Logger layout. Calling a method
 * on an instance built by another constructor fails on a cast, often of a null slot.
 */
package app.dispatch3

import access.ActionAccessResolver
import account.CheckIsLoggedInUseCase
import adsconfig.AdsClientConfig
import ai.belmetor.bug.j_2
import ai.belmetor.bug.n_2
import analytics4.AnalyticsRepository
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.hls.HlsMediaSource
import attributes.AttributeHandler
import caching.CachingSourceFactory
import caching.MediaCacheKeyFactory
import callbacks.IndexedCallback
import channels.ChannelRegistrar
import com.google.android.gms.internal.ads.ai0_2
import com.google.android.gms.internal.ads.b70
import com.google.android.gms.internal.ads.cb_2
import com.google.android.gms.internal.ads.d70
import com.google.android.gms.internal.ads.dx0_2
import com.google.android.gms.internal.ads.eo0_2
import com.google.android.gms.internal.ads.gb_2
import com.google.android.gms.internal.ads.h60_2
import com.google.android.gms.internal.ads.h91_2
import com.google.android.gms.internal.ads.he0_2
import com.google.android.gms.internal.ads.lj0_2
import com.google.android.gms.internal.ads.lx_2
import com.google.android.gms.internal.ads.np0_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.or0_2
import com.google.android.gms.internal.ads.qb_2
import com.google.android.gms.internal.ads.r90_2
import com.google.android.gms.internal.ads.rr0_2
import com.google.android.gms.internal.ads.s80_2
import com.google.android.gms.internal.ads.ss0_2
import com.google.android.gms.internal.ads.tp0_2
import com.google.android.gms.internal.ads.u81_2
import com.google.android.gms.internal.ads.v40_2
import com.google.android.gms.internal.ads.v50
import com.google.android.gms.internal.ads.v70_2
import com.google.android.gms.internal.ads.x60_2
import com.google.android.gms.internal.ads.xf0_2
import com.google.android.gms.internal.ads.y61
import com.google.android.gms.internal.ads.ya_2
import com.google.android.gms.internal.ads.ys_2
import com.google.android.gms.internal.measurement.i4_2
import config.PlayerConfig
import coroutines.CoroutineLauncher
import coroutines.TaskDispatcher
import datasource.DownloadAwareDataSourceFactory
import app.media6.HttpDataSourceFactory
import datasource.PlaylistDataSourceFactory
import datasource.PreCacheDataSourceFactory
import datasource.TrackedDataSourceFactory
import app.dialog.AlertDialogManager
import domain.ObserveNotificationPreferencesUseCase
import domain.PlaylistDataSourceAccessor
import domain.RequestNotificationPermissionUseCase
import domain.UpdateNotificationPreferenceUseCase
import downloads.DownloadCacheFactoryProvider
import drm.DrmManager
import drm.NoDrmManager
import drmsupport.DrmManagers
import effects.LayoutEffect
import events.EventHandler
import experiments.GetExperimentBooleanUseCase
import extractors.DefaultExtractors
import flow.EventStream
import futures.ListenableResult
import app.runtime.IndexedHandler
import app.logging.Logger
import app.dispatch27.MediaItem
import mediadata.MediaDataSource
import model.DisplayTimer
import app.navigation.state.ScreenManager
import offline.ExtractorFactoryAdapter
import offline.OfflineDownloadManager
import pager.PagerTracker
import playback.PlaybackWarningReporter
import push.SwitchOffAllOptionalPushNotificationsUseCase
import reporting.Reporter
import app.coroutines11.StringResourceProvider
import scope.ModelScope
import sources.MediaSource
import sources.ProgressiveSource
import upstream.DataSourceFactory
import upstream.DefaultDataSourceFactory
import viewids.ViewIdResolver
import warnings.WarningReporter
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MediaRequestQueue {

    /**
     * Assigned by every constructor, unlike the var slots; startDispatchers later replaces worker,
     * and several constructors leave some slots null.
     */
    val owner: Any?
    var settings: Any? = null
    var target: Any? = null
    var helper: Any? = null
    var source: Any? = null
    var handler: Any? = null
    var provider: Any? = null
    var worker: Any? = null
    var state: Any? = null
    var extras: Any? = null
    var items: Any? = null

    constructor(
        owner: tp0_2,
        settings: np0_2,
        target: x60_2,
        helper: b70,
        source: eo0_2,
        handler: h60_2,
        provider: v70_2,
        worker: d70,
        state: s80_2,
        extras: v50,
        items: he0_2
    ) {
        this.owner = owner
        this.settings = settings
        this.target = target
        this.helper = helper
        this.source = source
        this.handler = handler
        this.provider = provider
        this.worker = worker
        this.state = state
        this.extras = extras
        this.items = items
    }

    /**
     * Creates its own worker and state, a new h91_2 and an AtomicBoolean starting false, and
     * leaves extras and items null.
     */
    constructor(
        context: Context,
        settings: rr0_2,
        target: lx_2,
        scheduler: ScheduledExecutorService,
        source: v40_2,
        handler: lj0_2,
        provider: ss0_2
    ) {
        worker = h91_2()
        state = AtomicBoolean()
        this.owner = context
        this.settings = settings
        this.target = target
        this.helper = scheduler
        this.source = source
        this.handler = handler
        this.provider = provider
    }

    /**
     * owner counts requests, settings holds every added request, target is the cache queue and
     * helper the network queue, source and handler keep the cache and network, provider has four
     * empty dispatcher slots, extras is the list assertNoPending checks, and items wraps a
     * main-looper Handler; worker stays null until startDispatchers sets it.
     */
    constructor(cache: qb_2, network: r90_2) {
        val delivery = dx0_2(Handler(Looper.getMainLooper()))
        owner = AtomicInteger()
        settings = HashSet<Any?>()
        target = PriorityBlockingQueue<Any?>()
        helper = PriorityBlockingQueue<Any?>()
        state = ArrayList<Any?>()
        extras = ArrayList<Any?>()
        source = cache
        handler = network
        provider = arrayOfNulls<cb_2>(4)
        items = delivery
    }

    /**
     * Sets only owner and the list addStep appends to; every other slot stays null.
     */
    constructor(logger: Logger) {
        owner = logger
        items = ArrayList<Any?>()
    }

    constructor(
        checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
        observeNotificationPreferencesUseCase: ObserveNotificationPreferencesUseCase,
        updateNotificationPreferenceUseCase: UpdateNotificationPreferenceUseCase,
        stringResourceProvider: StringResourceProvider,
        screenManager: ScreenManager,
        analyticsRepository: AnalyticsRepository,
        alertDialogManager: AlertDialogManager,
        requestNotificationPermissionUseCase: RequestNotificationPermissionUseCase,
        switchOffAllOptionalPushNotificationsUseCase: SwitchOffAllOptionalPushNotificationsUseCase,
        getExperimentBooleanUseCase: GetExperimentBooleanUseCase,
        actionAccessResolver: ActionAccessResolver
    ) {
        owner = checkIsLoggedInUseCase
        settings = observeNotificationPreferencesUseCase
        target = updateNotificationPreferenceUseCase
        helper = stringResourceProvider
        source = screenManager
        handler = analyticsRepository
        provider = alertDialogManager
        worker = requestNotificationPermissionUseCase
        state = switchOffAllOptionalPushNotificationsUseCase
        extras = getExperimentBooleanUseCase
        items = actionAccessResolver
    }

    /**
     * Every slot is assigned before the launch on the last line, so the LayoutEffect started in
     * modelScope with this instance sees a fully filled object; the event handler ends up in
     * worker and, through its flow, in items.
     */
    constructor(
        layoutState: LayoutState,
        reporter: Reporter,
        actionsRunner: i4_2,
        displayTimer: DisplayTimer,
        modelScope: ModelScope,
        attributeHandler: AttributeHandler,
        channelRegistrar: ChannelRegistrar,
        eventHandler: EventHandler,
        pagerTracker: PagerTracker,
        viewIdResolver: ViewIdResolver
    ) {
        owner = layoutState
        settings = reporter
        target = actionsRunner
        helper = displayTimer
        source = modelScope
        handler = attributeHandler
        provider = channelRegistrar
        worker = eventHandler
        state = pagerTracker
        extras = viewIdResolver
        items = eventHandler.eventFlow as EventStream
        CoroutineLauncher.launch(modelScope, null, null, LayoutEffect(this, null, 18), 3)
    }

    /**
     * owner is the Context, settings the config, target the IO dispatcher, helper and source the
     * HTTP and default factories, handler the cache key factory, provider the download cache
     * provider, worker the warning reporter, state the download manager, extras a j_2 used as load
     * error policy, items an n_2 holding the initial source in a_3.
     */
    constructor(
        context: Context,
        initialMediaDataSource: MediaDataSource,
        config: PlayerConfig,
        ioDispatcher: TaskDispatcher,
        defaultHttpDataSourceFactory: HttpDataSourceFactory,
        defaultDataSourceFactory: DefaultDataSourceFactory,
        cacheKeyFactory: MediaCacheKeyFactory,
        baseDownloadCacheDataSourceFactory: DownloadCacheFactoryProvider,
        playbackWarningReporter: PlaybackWarningReporter,
        downloadManager: OfflineDownloadManager
    ) {
        owner = context
        settings = config
        target = ioDispatcher
        helper = defaultHttpDataSourceFactory
        source = defaultDataSourceFactory
        handler = cacheKeyFactory
        provider = baseDownloadCacheDataSourceFactory
        worker = playbackWarningReporter
        state = downloadManager
        extras = j_2(3, 22)
        val mediaData = n_2()
        mediaData.a_3 = initialMediaDataSource
        items = mediaData
    }

    /**
     * Works only on an instance from the Logger constructor; elsewhere items is null or another
     * type and the cast throws.
     */
    fun addStep(step: () -> Any?) {
        (items as ArrayList<Any?>).add(step)
    }

    /**
     * Throws IllegalStateException with "Media URI cannot be null" when the item has no local
     * configuration or URI; otherwise stacks a base factory, PlaylistDataSourceFactory,
     * TrackedDataSourceFactory as the cache factory's upstream and DownloadAwareDataSourceFactory
     * keyed on the URI, then builds an HLS or a progressive source on top.
     */
    fun createMediaSource(
        playlistDataSourceAccessor: PlaylistDataSourceAccessor,
        mediaItem: MediaItem,
        useDownloadedMediaSource: Boolean,
        useDrmIfAvailable: Boolean,
        downloadId: String
    ): MediaSource {
        val loadErrorPolicy = extras as j_2
        return checkNotNull(mediaItem.localConfiguration?.uri) { "Media URI cannot be null" }.let { mediaUri ->
            val httpDataSourceFactory = helper as HttpDataSourceFactory
            val dataSourceFactory = source as DefaultDataSourceFactory
            val cacheKeyFactory = handler as MediaCacheKeyFactory
            val cacheDataSourceFactory =
                (provider as DownloadCacheFactoryProvider).invoke() as CachingSourceFactory

            // Without DRM use, warnings go to a fresh IndexedHandler instead of the stored
            // PlaybackWarningReporter.
            val warningReporter: WarningReporter = if (useDrmIfAvailable) {
                worker as PlaybackWarningReporter
            } else {
                IndexedHandler(21)
            }

            // Downloaded playback ignores the config and never pre-caches; otherwise
            // config.enabled true gives a PreCacheDataSourceFactory with config.limit, and enabled
            // false falls back to the stored default factory.
            val config = if (useDownloadedMediaSource) null else settings as PlayerConfig
            val baseDataSourceFactory: DataSourceFactory = if (config != null && config.enabled) {
                PreCacheDataSourceFactory(owner as Context, httpDataSourceFactory, config.limit, cacheKeyFactory)
            } else {
                dataSourceFactory
            }

            val ioDispatcher = target as TaskDispatcher
            val mediaData = items as n_2
            val playlistDataSourceFactory = PlaylistDataSourceFactory(
                ioDispatcher,
                baseDataSourceFactory,
                playlistDataSourceAccessor,
                mediaData,
                warningReporter
            )
            val upstreamFactory = TrackedDataSourceFactory(ioDispatcher, playlistDataSourceFactory, mediaData, downloadId)
            // Wires the tracked factory into the cache factory the provider just returned, setting
            // hasUpstream with it; the download-aware factory below receives both.
            cacheDataSourceFactory.hasUpstream = true
            cacheDataSourceFactory.upstreamFactory = upstreamFactory

            val downloadIndex = (state as OfflineDownloadManager).downloadIndex
            val mediaDataSourceFactory =
                DownloadAwareDataSourceFactory(mediaUri, downloadIndex, cacheDataSourceFactory, upstreamFactory)

            // Matches .m3u8 anywhere in the full URI string, query included, or in the last path
            // segment, so a path ending in master.m3u8 builds an HLS source while an .mp4 path
            // falls through to the progressive branch.
            when {
                mediaUri.toString().contains(".m3u8") ||
                        mediaUri.lastPathSegment?.contains(".m3u8") == true -> {
                    val factory = HlsMediaSource.Factory(mediaDataSourceFactory)
                    factory.k = useDownloadedMediaSource
                    factory.j = loadErrorPolicy
                    factory.c(mediaItem)
                }

                else -> {
                    val extractorFactory = ExtractorFactoryAdapter(DefaultExtractors(), 7)
                    val lock = Any()
                    val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
                    // No DRM configuration uses the shared NoDrmManager.INSTANCE; otherwise
                    // DrmManagers.create builds a manager, and a null result throws
                    // NullPointerException at the !! below.
                    val drmManager: DrmManager = if (drmConfiguration == null) {
                        NoDrmManager.INSTANCE
                    } else {
                        synchronized(lock) {
                            val manager = if (!drmConfiguration.equals(null)) {
                                DrmManagers.create(drmConfiguration)
                            } else {
                                null
                            }
                            manager!!
                        }
                    }
                    ProgressiveSource(
                        mediaItem,
                        mediaDataSourceFactory,
                        extractorFactory,
                        drmManager,
                        loadErrorPolicy,
                        1048576,
                        null
                    )
                }
            }
        }
    }

    /**
     * Needs the (cache, network) layout. Any worker and dispatchers from an earlier call get d set
     * and are interrupted before replacements are made, so a second call swaps in a fresh set of
     * five rather than adding to the old ones.
     */
    fun startDispatchers() {
        // Stop any dispatchers that are still running.
        val cacheDispatcher = worker as ya_2?
        if (cacheDispatcher != null) {
            cacheDispatcher.d = true
            cacheDispatcher.interrupt()
        }
        val networkDispatchers = provider as Array<cb_2?>
        for (i in 0 until 4) {
            val dispatcher = networkDispatchers[i]
            if (dispatcher != null) {
                dispatcher.d = true
                dispatcher.interrupt()
            }
        }

        // Create the cache dispatcher and start it.
        val cacheQueue = target as PriorityBlockingQueue<*>
        val networkQueue = helper as PriorityBlockingQueue<*>
        val cache = source as qb_2
        val delivery = items as dx0_2
        // The cache dispatcher takes both queues, while the network dispatchers below take only
        // the network queue.
        val thread = ya_2(cacheQueue, networkQueue, cache, delivery)
        worker = thread
        thread.start()

        // Create the network dispatchers and start them.
        for (i in 0 until 4) {
            val network = handler as r90_2
            // All four share one network queue, network, cache and delivery; each is stored back
            // in provider so the next call can stop it.
            val dispatcher = cb_2(networkQueue, network, cache, delivery)
            networkDispatchers[i] = dispatcher
            dispatcher.start()
        }
    }

    // Fails as soon as the list holds any entry.
    fun assertNoPending() {
        val pending = extras as ArrayList<*>
        synchronized(pending) {
            val iterator = pending.iterator()
            // Only the first entry is inspected: null throws NullPointerException, anything else
            // ClassCastException, and an empty list returns normally.
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * Needs the (cache, network) layout. The request joins the tracked set under that set's lock,
     * is numbered by incrementAndGet (the first request on a new instance gets 1), and is checked
     * by assertNoPending before reaching the cache queue; if that check throws, the request stays
     * in the set but is never queued.
     */
    fun addRequest(request: gb_2) {
        request.h = this
        val current = settings as HashSet<Any?>
        synchronized(current) {
            current.add(request)
        }
        request.g = (owner as AtomicInteger).incrementAndGet()
        request.a("add-to-queue")
        assertNoPending()
        (target as PriorityBlockingQueue<Any?>).add(request)
    }

    /**
     * Under this instance's lock, tries the names in request.a in order and keeps the first
     * candidate from source whose b check accepts items and the request; with none the future
     * comes from y61.k(xf0_2(3)), otherwise the loaded result goes to y61.s with request.R
     * milliseconds and the scheduler in helper.
     */
    private fun executeRequest(request: np0_2) {
        val future: ListenableResult = synchronized(this) {
            var loader: ai0_2? = null
            for (adapterName in request.a) {
                val candidate = (source as v40_2).a(request.b, adapterName as String)
                if (candidate != null && candidate.b(items as tp0_2, request)) {
                    loader = candidate
                    break
                }
            }
            if (loader == null) {
                y61.k(xf0_2(3))
            } else {
                val loaded = loader.a(items as tp0_2, request)
                val scheduler = helper as ScheduledExecutorService
                val result = y61.s(loaded, request.R.toLong(), TimeUnit.MILLISECONDS, scheduler)
                val flag = ol_2.ga
                // Only when the ga flag is set in the current ads client config, a tracker built
                // from owner's Context is given request.E and attached to the result through
                // ys_2.W.
                if (AdsClientConfig.current.flags.a(flag) as Boolean) {
                    val tracker = or0_2.h(owner as Context, 12)
                    tracker.l(request.E)
                    tracker.a()
                    ys_2.W(result, settings as rr0_2, tracker, false)
                }
                result
            }
        }
        (handler as lj0_2).b(items as tp0_2, request, future, provider as ss0_2)
        // The future was handed to the handler after the lock was released, whether or not a
        // loader was found; this listener then runs on target used as an Executor.
        val callback = IndexedCallback(6, this, request)
        future.addListener(u81_2(0, future, callback), target as Executor)
    }
}
