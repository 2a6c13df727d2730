/*
 * Coordinates several unrelated jobs through one class: each constructor records a kind code and
 * loads the same twelve untyped fields with its own objects, and each method casts those fields
 * back to the types its matching constructor stored. Kind 3 starts screen-load tracking by
 * creating at most one native handler or one provider-supplied handler and adding it to a
 * composite callback list. Kind 6 hands out ordered dispatchers per id from a concurrent map,
 * guarded by a shared shutdown flag. Kind 5 works over a repo context, posting events, applying
 * info updates and walking a tree. Kind 2 builds signal and request-parcel futures, and the
 * integer constructor's default branch supplies corners that build() turns into a ShapeModel.
 */
package app.screenloading

import access.ContentAccessResolver
import adclient.ClientState
import adflags.AdsFlagRegistry
import adversion.VersionInfo
import ai.belmetor.apm.f_2
import ai.belmetor.bug.n_2
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import apmconfig.ApmConfigurationProvider
import apmlog.ApmLogs
import apmlogger.ApmLogger
import cache.NativeScreenLoadingRepoFactory
import cache.UiLoadingMetricCacheHandler
import callbacks.CompositeMilaTiaCallbacks
import callbacks.MilaTiaCallbacks
import com.google.android.gms.internal.ads.a60_2
import com.google.android.gms.internal.ads.c60_2
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.e80_2
import com.google.android.gms.internal.ads.er0_2
import com.google.android.gms.internal.ads.fr0_2
import com.google.android.gms.internal.ads.gl_2
import com.google.android.gms.internal.ads.hr0
import com.google.android.gms.internal.ads.jl_2
import com.google.android.gms.internal.ads.jw_2
import com.google.android.gms.internal.ads.m81_2
import com.google.android.gms.internal.ads.mx_2
import com.google.android.gms.internal.ads.n81_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.s2
import com.google.android.gms.internal.ads.w41_2
import com.google.android.gms.internal.ads.xp0_2
import com.google.android.gms.internal.ads.yr1
import corelog.CoreLogger
import corelogging.CoreLogs
import database.InfoKeys
import database.Path
import database.RepoContext
import database.RepoInfo
import database.SyncTree
import dbcore.RunLoopExecutor
import dbcore.TreeNode
import dberrors.DataParseException
import defaults.EmptyValue
import downloads.CancelDownloadRequestUseCase
import episodes.ObserveEpisodeCompletionUseCase
import errors.Errors
import events.EventRaiser
import factory.Factory
import featureflags.FeatureFlag
import futures.PendingResult
import handlers.NativeScreenLoadingHandlerFactory
import holder.SnapshotHolder
import io.reactivex.internal.functions.j_2
import listening.ContinueListeningUseCase
import locator.ContextProvider
import locator.ServiceLocator
import logging.LogWrapper
import logging.ViolationPolicy
import audiopaywall.ResolveAudioPaywallTypeUseCase
import preferences.UpdateDownloadPreferenceSettingUseCase
import providers.CpScreenLoadingHandlerProvider
import registry.Registry
import repo.NativeScreenLoadingRepo
import repoinit.RepoInitRunnable
import runloop.HandlerTarget
import scheduling.ScheduledDispatcher
import settings.SettingsManager
import shape.CornerTreatment
import snapshot.ChildKey
import snapshot.EmptyNode
import snapshot.Node
import tasks2.TaskRunnable
import threadinit.DispatcherInitializer
import threading.Dispatcher
import threading.DispatcherConfig
import threading.FifoDispatcher
import threading.RejectionHandler
import tree.Tree
import usecases.ContentUseCase
import validation.ValidatorProvider
import warnings.MobileDownloadWarningUseCase
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

class ScreenLoadingCoordinator {
    // Selects which of the constructors built this instance; the fields below are shared by all of them
    @JvmField
    val kind: Int

    /**
     * Kind 2 stores the hr0 argument, kind 3 the ApmConfigurationProvider, kind 5 the RepoInfo
     * used by toString, kind 6 the CoreLogger used for shutdown warnings and FIFO dispatchers,
     * kind 1 a Registry, and the default branch the top-left corner.
     */
    @JvmField
    var configurationProvider: Any? = null

    /**
     * Kind 3 stores an Executor, kind 5 an s2 whose b receives the server time offset, kind 6 the
     * ThreadPoolExecutor behind every FIFO dispatcher, and kind 1 a list that settingsManager also
     * points to.
     */
    @JvmField
    var executor: Any? = null

    /**
     * Kind 3 stores a SettingsManager, and kind 6 stores the nullable scheduled executor that is
     * also wrapped by the ScheduledDispatcher.
     */
    @JvmField
    var settingsManager: Any? = null

    /**
     * Kind 6 stores the shutdown flag read by getOrderedDispatcher and passed to each FIFO
     * dispatcher, and updateInfo reads a SnapshotHolder from here.
     */
    @JvmField
    var nativeScreenLoadingHandlerFactoryProvider: Any? = null

    /**
     * Kind 3 stores the provider that startScreenLoading asks for a handler, and kind 6 stores the
     * DispatcherConfig.
     */
    @JvmField
    var cpScreenLoadingHandlerProvider: Any? = null

    /**
     * Kind 3 stores the composite callbacks that receive each created handler, kind 5 code treats
     * it as the root Tree, and kind 6 stores a ScheduledDispatcher.
     */
    @JvmField
    var compositeApmMilaTiaActivityCallbacks: Any? = null

    /**
     * Kind 6 stores the id-to-dispatcher map, kind 5 the EventRaiser used by postEvents, and kind
     * 2 the yr1 whose c() result requestParcel waits on.
     */
    @JvmField
    var nativeScreenLoadingRepoFactory: Any? = null

    /**
     * Kind 5 stores the RepoContext whose run loop and event handler scheduleNow and
     * abortTransactionsAt use.
     */
    @JvmField
    var cacheHandler: Any? = null

    /**
     * Kind 3 stores the ApmLogger for startup errors, kind 5 the "RepoOperation" logger for parse
     * warnings, and kind 2 the jw_2 that produces signals.
     */
    @JvmField
    var logger: Any? = null

    /**
     * Kind 3 leaves this null until startNativeScreenLoading stores the handler it creates, and a
     * non-null value stops a second one from being made.
     */
    @JvmField
    var nativeScreenLoadingHandler: Any? = null

    /**
     * Kind 3 fills this lazily with the native repo, and updateInfo reads a SyncTree from it; kind
     * 2 stores the xp0_2 whose extras requestParcel may copy.
     */
    @JvmField
    var nativeScreenLoadingRepo: Any? = null

    /**
     * Kind 3 leaves this null until startScreenLoading stores the provider's handler, kind 6
     * stores a lazy dispatcher initializer, and kind 2 stores the e80_2 called first by
     * requestSignals.
     */
    @JvmField
    var cpScreenLoadingHandler: Any? = null

    constructor(
        adsService: hr0?,
        versionInfo: VersionInfo?,
        applicationInfo: ApplicationInfo?,
        packageName: String?,
        permissions: ArrayList<*>?,
        packageInfo: PackageInfo?,
        appSetIdSource: yr1?,
        clientState: ClientState?,
        adString: String?,
        signalSource: jw_2?,
        requestConfig: xp0_2?,
        signalRecorder: e80_2?,
    ) {
        kind = 2
        configurationProvider = adsService
        executor = versionInfo
        settingsManager = applicationInfo
        nativeScreenLoadingHandlerFactoryProvider = packageName
        cpScreenLoadingHandlerProvider = permissions
        compositeApmMilaTiaActivityCallbacks = packageInfo
        nativeScreenLoadingRepoFactory = appSetIdSource
        // Assignment does not follow parameter order: adString lands in cacheHandler while
        // clientState lands in nativeScreenLoadingHandler.
        cacheHandler = adString
        logger = signalSource
        nativeScreenLoadingHandler = clientState
        nativeScreenLoadingRepo = requestConfig
        cpScreenLoadingHandler = signalRecorder
    }

    /**
     * Returns the single stored dispatcher for an id, creating it on first use, or a fresh
     * unstored one once the shutdown flag is set; for example, two calls with "db" before shutdown
     * return the same FifoDispatcher.
     */
    fun getOrderedDispatcher(id: String): Dispatcher {
        // Lock-free fast path, so an id already stored keeps being returned even after shutdown.
        val existing = (nativeScreenLoadingRepoFactory as ConcurrentHashMap<String, Any>).get(id) as Dispatcher?
        if (existing != null) {
            return existing
        }
        // Creation happens under the map's lock, and getOrPut inside it means two racing first
        // calls still store and return one dispatcher.
        return synchronized(nativeScreenLoadingRepoFactory as ConcurrentHashMap<String, Any>) {
            if (!(nativeScreenLoadingHandlerFactoryProvider as AtomicBoolean).get()) {
                val dispatchers = nativeScreenLoadingRepoFactory as ConcurrentHashMap<String, Any>
                return dispatchers.getOrPut(id) { newFifoDispatcher(this) } as Dispatcher
            }
            CoreLogs.logWarning(
                configurationProvider as CoreLogger?,
                "LCQ-Core",
                "threading",
                "ThreadingService is shut down, returning inert dispatcher for '" + id + "'",
            )
            // Built for this call alone and never put in the map, so every call after shutdown for
            // an unknown id gets another new dispatcher.
            newFifoDispatcher(this)
        }
    }

    /**
     * Copies the twelve fields into a ShapeModel in clockwise order starting top-left, as corners,
     * corner sizes and then edges; an instance from the Boolean constructor yields a model whose
     * parts are all null.
     */
    fun build(): ShapeModel {
        val model = ShapeModel(0)
        model.topLeftCorner = configurationProvider as CornerTreatment?
        model.topRightCorner = executor as CornerTreatment?
        model.bottomRightCorner = settingsManager as CornerTreatment?
        model.bottomLeftCorner = nativeScreenLoadingHandlerFactoryProvider as CornerTreatment?
        model.topLeftCornerSize = cpScreenLoadingHandlerProvider as CornerSize?
        model.topRightCornerSize = compositeApmMilaTiaActivityCallbacks as CornerSize?
        model.bottomRightCornerSize = nativeScreenLoadingRepoFactory as CornerSize?
        model.bottomLeftCornerSize = cacheHandler as CornerSize?
        model.topEdge = logger as EdgeTreatment?
        model.rightEdge = nativeScreenLoadingHandler as EdgeTreatment?
        model.bottomEdge = nativeScreenLoadingRepo as EdgeTreatment?
        model.leftEdge = cpScreenLoadingHandler as EdgeTreatment?
        return model
    }

    /**
     * Picks the native handler when the feature mode is 2, otherwise registers the provider's
     * handler, and catches any failure so it is logged through the ApmLogger instead of thrown.
     */
    fun startScreenLoading() {
        val apmLogger = logger as ApmLogger?
        val error = runCatching {
            val context = ServiceLocator.getApplicationContext()
            // Mode 2 selects the native screen loading implementation
            if (SettingsManager.getFeatureMode(context) == 2) {
                startNativeScreenLoading()
            } else if (cpScreenLoadingHandler == null) {
                val handler = (cpScreenLoadingHandlerProvider as CpScreenLoadingHandlerProvider).provide()
                (compositeApmMilaTiaActivityCallbacks as CompositeMilaTiaCallbacks).add(handler as MilaTiaCallbacks)
                cpScreenLoadingHandler = handler
            }
        }.exceptionOrNull()
        if (error != null) {
            ApmLogs.logError(apmLogger, "Error while starting ScreenLoading feature", error)
        }
    }

    /**
     * Creates the repo once and then one handler over it, taking the trace executor and APM
     * services from ServiceLocator rather than from the fields.
     */
    fun startNativeScreenLoading() {
        if (nativeScreenLoadingRepo == null) {
            val validatorProvider = ValidatorProvider(8)
            val metricCacheHandler = ServiceLocator.getUiLoadingMetricCacheHandler()
            val target = HandlerTarget(12)
            nativeScreenLoadingRepo = NativeScreenLoadingRepo(validatorProvider, metricCacheHandler, target)
        }
        val repo = nativeScreenLoadingRepo as NativeScreenLoadingRepo?
        if (repo != null && nativeScreenLoadingHandler == null) {
            val traceExecutor = ServiceLocator.getSingleThreadExecutor("ui-traces-executor")
            val treatment = EdgeTreatment(11)
            val apmConfigurationProvider = ServiceLocator.getApmConfigurationProvider()
            val apmLogger = ServiceLocator.getApmLogger()
            // The handler is added to the callbacks before being stored, so if adding throws the
            // field stays null and the next call builds another handler.
            val handler =
                (NativeScreenLoadingHandlerFactory(traceExecutor, treatment, apmConfigurationProvider, apmLogger) as Factory)
                    .create(repo)
            (compositeApmMilaTiaActivityCallbacks as CompositeMilaTiaCallbacks).add(handler as MilaTiaCallbacks)
            nativeScreenLoadingHandler = handler
        }
    }

    /**
     * Posts a copy of a non-empty list to the EventRaiser's handler as one task; an empty list
     * posts nothing and logs nothing.
     */
    fun postEvents(events: List<*>) {
        if (!events.isEmpty()) {
            val eventRaiser = nativeScreenLoadingRepoFactory as EventRaiser
            val raiserLogger = eventRaiser.logger as LogWrapper
            if (raiserLogger.logsDebug()) {
                raiserLogger.debug(null, "Raising " + events.size + " event(s)")
            }
            // The copy keeps the posted task independent of later changes the caller makes to its
            // list.
            val eventsCopy = ArrayList<Any?>(events)
            val target = eventRaiser.eventTarget as HandlerTarget
            val task = TaskRunnable(4, eventRaiser, eventsCopy)
            (target.handler as Handler).post(task)
        }
    }

    /**
     * Recurses depth-first through every descendant of the given tree, building a Tree wrapper for
     * each child entry.
     */
    fun visitChildren(tree: Tree) {
        // Entries are copied to an array first, so the loop does not iterate the live child map.
        val entries = (tree.node as TreeNode).children.entries.toTypedArray()
        for (i in entries.indices) {
            val entry = entries[i]
            visitChildren(Tree(entry.key as ChildKey, tree, entry.value as TreeNode))
        }
    }

    /**
     * Descends from the root tree along the path, one key at a time, and returns the path of the
     * node reached, for example a path a/b ends at the tree for b under a.
     */
    fun abortTransactionsAt(path: Path): Path {
        var tree = compositeApmMilaTiaActivityCallbacks as Tree
        var remaining = path
        // Walk down to the tree node for the path, creating empty nodes on the way
        while (!remaining.isEmpty()) {
            // Each pass wraps only the front key in a path, so the inner loop moves down exactly
            // one level before the outer loop pops that key.
            var subPath = Path(remaining.getFront())
            var key = subPath.getFront()
            while (key != null) {
                val node = tree.node as TreeNode
                val child = if (node.children.containsKey(key)) node.children[key] as TreeNode else TreeNode()
                tree = Tree(key, tree, child)
                subPath = subPath.popFront()
                key = subPath.getFront()
            }
            remaining = remaining.popFront()
        }
        val affectedPath = tree.getPath()
        val transactions = ArrayList<Comparable<Any>>()
        collectTransactions(transactions, tree)
        // Collected transactions are put in their natural order before being examined.
        Collections.sort(transactions)
        if (transactions.isEmpty()) {
            return affectedPath
        }
        val runnables = ArrayList<Runnable>()
        ArrayList<Any?>()
        val iterator = transactions.iterator()
        if (iterator.hasNext()) {
            throw Errors.castError(iterator)
        }
        val iterator1 = transactions.iterator()
        if (iterator1.hasNext()) {
            throw Errors.castError(iterator1)
        }
        visitChildren(compositeApmMilaTiaActivityCallbacks as Tree)
        for (i in 0 until runnables.size) {
            val runnable = runnables[i]
            ((cacheHandler as RepoContext).eventTarget.handler as Handler).post(runnable)
        }
        val root = compositeApmMilaTiaActivityCallbacks as Tree
        visitChildren(root)
        // The tree is visited and then cleaned from the root after any runnables are posted to the
        // event handler.
        cleanupTree(root)
        return affectedPath
    }

    /**
     * Runs the runnable on the RepoContext's run loop executor, so cacheHandler must already hold
     * a RepoContext.
     */
    fun scheduleNow(runnable: Runnable) {
        ((cacheHandler as RepoContext).runLoop.executor as RunLoopExecutor).execute(runnable)
    }

    /**
     * Recurses into each child of a node that has any children, using a copied array of entries as
     * visitChildren does.
     */
    fun cleanupTree(tree: Tree) {
        val node = tree.node as TreeNode
        if (!node.children.isEmpty()) {
            val entries = (tree.node as TreeNode).children.entries.toTypedArray()
            for (i in entries.indices) {
                val entry = entries[i]
                cleanupTree(Tree(entry.key as ChildKey, tree, entry.value as TreeNode))
            }
        }
    }

    /**
     * Writes an info value under the info path for the key, and for the server time offset key
     * also stores the value as a Long in the s2 held by executor.
     */
    fun updateInfo(key: ChildKey, value: Any?) {
        // The offset is stored before parsing, so it stays set even when the parse below fails.
        if (key.equals(InfoKeys.SERVER_TIME_OFFSET)) {
            (executor as s2).b = value as Long?
        }
        val path = Path(InfoKeys.DOT_INFO, key)
        try {
            val node = ServiceLocator.nodeFromValue(value, EmptyNode.EMPTY)
            val holder = nativeScreenLoadingHandlerFactoryProvider as SnapshotHolder
            holder.rootNode = (holder.rootNode as Node).updateChild(path, node)
            // The new node updates the snapshot root and is applied as a server overwrite, and the
            // events that returns are posted through postEvents.
            postEvents((nativeScreenLoadingRepo as SyncTree).applyServerOverwrite(path, node))
        } catch (e: DataParseException) {
            (logger as LogWrapper).warn("Failed to parse info update", e)
        }
    }

    /**
     * Calls o() on the stored e80_2, asks the jw_2 for signals using the given bundle and a fresh
     * extras bundle, and wraps the result in a c60_2 tagged SIGNALS.
     */
    fun requestSignals(bundle: Bundle): er0_2 {
        (cpScreenLoadingHandler as e80_2).o()
        val adsService = configurationProvider as hr0
        val extras = Bundle()
        val signals = (logger as jw_2).f(bundle, extras)
        return c60_2(adsService, fr0_2.SIGNALS, null, hr0.d, Collections.EMPTY_LIST, signals).j()
    }

    /**
     * Builds the request parcel from the signals future and the yr1 future, running the a60_2
     * callable on the hr0's executor once both are available.
     */
    fun requestParcel(): er0_2 {
        val bundle = Bundle()
        val flag: jl_2 = ol_2.J2
        // Only when flag J2 is on does the bundle get the stored extras, if any, plus "ls" set to
        // false.
        if (AdsFlagRegistry.INSTANCE.flags.get(flag) as Boolean) {
            val extras = (nativeScreenLoadingRepo as xp0_2).t
            if (extras != null) {
                bundle.putAll(extras)
            }
            bundle.putBoolean("ls", false)
        }
        val signals = requestSignals(bundle)
        val adsService = configurationProvider as hr0
        // The signals future is listed first and the c() future second; both are combined by
        // w41_2.y.
        val futures = arrayOf<PendingResult>(signals, (nativeScreenLoadingRepoFactory as yr1).c() as PendingResult)
        val futureList = Arrays.asList(*futures)
        val callable = a60_2(this, signals, bundle, 0)
        val combined = w41_2.y(futureList as Collection<*>)
        val directExecutor = gl_2.f
        val noOp = mx_2.h
        // Two n81_2 are built over the same combined future: this one with the direct executor and
        // a no-op, the second with the callable on the background executor.
        val first = n81_2(combined, true, false)
        first.q = m81_2(first, directExecutor, noOp)
        first.w()
        val backgroundExecutor = adsService.a
        val second = n81_2(combined, true, false)
        second.q = m81_2(second, callable, backgroundExecutor)
        second.w()
        // The result is tagged REQUEST_PARCEL and carries the first n81_2, the future list and the
        // second n81_2.
        return c60_2(adsService, fr0_2.REQUEST_PARCEL, null, first, futureList, second).j()
    }

    /**
     * Kind 5 prints its RepoInfo; every other kind uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> (configurationProvider as RepoInfo).toString()
            else -> super.toString()
        }
    }

    /**
     * Leaves every field null, unlike the integer constructor called with 0, which fills in the
     * default corners.
     */
    constructor(marker: Boolean) {
        kind = 0
    }

    /**
     * Stores nine services; the three handler and repo fields stay null so startScreenLoading and
     * startNativeScreenLoading can create them on demand.
     */
    constructor(
        configurationProvider: ApmConfigurationProvider,
        executor: Executor,
        settingsManager: SettingsManager,
        nativeScreenLoadingHandlerFactoryProvider: SettingsManager,
        cpScreenLoadingHandlerProvider: CpScreenLoadingHandlerProvider,
        compositeApmMilaTiaActivityCallbacks: CompositeMilaTiaCallbacks,
        nativeScreenLoadingRepoFactory: NativeScreenLoadingRepoFactory,
        cacheHandler: UiLoadingMetricCacheHandler,
        logger: ApmLogger,
        contextProvider: ContextProvider,
        endScreenLoadingValidatorProvider: ValidatorProvider,
    ) {
        kind = 3
        this.configurationProvider = configurationProvider
        this.executor = executor
        this.settingsManager = settingsManager
        this.nativeScreenLoadingHandlerFactoryProvider = nativeScreenLoadingHandlerFactoryProvider
        this.cpScreenLoadingHandlerProvider = cpScreenLoadingHandlerProvider
        this.compositeApmMilaTiaActivityCallbacks = compositeApmMilaTiaActivityCallbacks
        this.nativeScreenLoadingRepoFactory = nativeScreenLoadingRepoFactory
        this.cacheHandler = cacheHandler
        this.logger = logger
    }

    /**
     * Holds everything newFifoDispatcher and getOrderedDispatcher need; the ordered-dispatcher map
     * starts empty.
     */
    constructor(
        logger: CoreLogger,
        executor: ThreadPoolExecutor,
        scheduledExecutor: ScheduledThreadPoolExecutor?,
        handler: Handler,
        isShutdown: AtomicBoolean,
        config: DispatcherConfig?,
    ) {
        kind = 6
        configurationProvider = logger
        this.executor = executor
        settingsManager = scheduledExecutor
        nativeScreenLoadingHandlerFactoryProvider = isShutdown
        cpScreenLoadingHandlerProvider = config
        // The ScheduledDispatcher gets the same AtomicBoolean as the FIFO dispatchers, so a single
        // flag covers both.
        compositeApmMilaTiaActivityCallbacks = ScheduledDispatcher(scheduledExecutor, logger, isShutdown)
        nativeScreenLoadingRepoFactory = ConcurrentHashMap<String, Any>()
        cacheHandler = ConcurrentHashMap<Any, Any>()
        this.logger = ConcurrentHashMap<Any, Any>()
        nativeScreenLoadingHandler = ConcurrentHashMap<Any, Any>()
        nativeScreenLoadingRepo = ConcurrentHashMap<Any, Any>()
        // Kotlin's lazy defers the DispatcherInitializer until first access and runs it once under
        // its default synchronized mode.
        cpScreenLoadingHandler = lazy(DispatcherInitializer(this, 1))
    }

    /**
     * Stores twelve content and download use cases as kind 7.
     */
    constructor(
        getContentAccessResolverUseCase: ContentUseCase,
        contentAccessResolver: ContentAccessResolver,
        isUnifiedAccessResolverEnabled: FeatureFlag,
        resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
        observeEpisodeCompletionUseCase: ObserveEpisodeCompletionUseCase,
        putDownloadRequestUseCase: ContentUseCase,
        cancelDownloadRequestUseCase: CancelDownloadRequestUseCase,
        removeDownloadedContentUseCase: du_2,
        updateDownloadPreferenceSettingUseCase: UpdateDownloadPreferenceSettingUseCase,
        getAndUpdateMobileDownloadWarningFlagUseCase: MobileDownloadWarningUseCase,
        getSingleDownloadStatusUseCase: n_2,
        getDefaultPodcastSeasonUseCase: f_2,
        getContinueListeningEpisodeListUseCase: ContinueListeningUseCase,
    ) {
        kind = 7
        configurationProvider = getContentAccessResolverUseCase
        executor = contentAccessResolver
        settingsManager = isUnifiedAccessResolverEnabled
        nativeScreenLoadingHandlerFactoryProvider = resolveAudioPaywallTypeUseCase
        cpScreenLoadingHandlerProvider = putDownloadRequestUseCase
        compositeApmMilaTiaActivityCallbacks = cancelDownloadRequestUseCase
        nativeScreenLoadingRepoFactory = removeDownloadedContentUseCase
        cacheHandler = updateDownloadPreferenceSettingUseCase
        logger = getAndUpdateMobileDownloadWarningFlagUseCase
        nativeScreenLoadingHandler = getSingleDownloadStatusUseCase
        nativeScreenLoadingRepo = getDefaultPodcastSeasonUseCase
        cpScreenLoadingHandler = getContinueListeningEpisodeListUseCase
    }

    /**
     * Kind 1 and kind 4 fill only some fields, and every other kind gets the zero-sized default
     * corner set used by build().
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                configurationProvider = Registry(7)
                executor = ArrayList<Any?>()
                // settingsManager is the same list as executor, as is each pair below, so adding
                // through one field shows in the other.
                settingsManager = executor
                nativeScreenLoadingHandlerFactoryProvider = ArrayList<Any?>()
                cpScreenLoadingHandlerProvider = nativeScreenLoadingHandlerFactoryProvider
                compositeApmMilaTiaActivityCallbacks = ArrayList<Any?>()
                nativeScreenLoadingRepoFactory = compositeApmMilaTiaActivityCallbacks
                cacheHandler = EmptyValue.INSTANCE
                return
            }
            // Sets two empty lists and the PENALIZE policy and leaves the other fields null.
            4 -> {
                cpScreenLoadingHandlerProvider = ArrayList<Any?>()
                compositeApmMilaTiaActivityCallbacks = ArrayList<Any?>()
                nativeScreenLoadingRepoFactory = ViolationPolicy.PENALIZE
                return
            }
            else -> {
                // Four RoundedCorner treatments, four zero AbsoluteCornerSize values and four
                // EdgeTreatment(0) edges, matching build()'s corner, size and edge order.
                configurationProvider = RoundedCorner()
                executor = RoundedCorner()
                settingsManager = RoundedCorner()
                nativeScreenLoadingHandlerFactoryProvider = RoundedCorner()
                cpScreenLoadingHandlerProvider = AbsoluteCornerSize(0.0f)
                compositeApmMilaTiaActivityCallbacks = AbsoluteCornerSize(0.0f)
                nativeScreenLoadingRepoFactory = AbsoluteCornerSize(0.0f)
                cacheHandler = AbsoluteCornerSize(0.0f)
                logger = EdgeTreatment(0)
                nativeScreenLoadingHandler = EdgeTreatment(0)
                nativeScreenLoadingRepo = EdgeTreatment(0)
                cpScreenLoadingHandler = EdgeTreatment(0)
                return
            }
        }
    }

    /**
     * Builds an EventRaiser that posts to the context's event target and logs through its own
     * "EventRaiser" logger, then queues repo initialization.
     */
    constructor(repoContext: RepoContext, repoInfo: RepoInfo) {
        kind = 5
        executor = s2(j_2())
        configurationProvider = repoInfo
        cacheHandler = repoContext
        logger = repoContext.getLogger("RepoOperation")
        nativeScreenLoadingHandler = repoContext.getLogger("DataOperation")
        val eventRaiser = EventRaiser()
        eventRaiser.eventTarget = repoContext.eventTarget
        eventRaiser.logger = repoContext.getLogger("EventRaiser")
        nativeScreenLoadingRepoFactory = eventRaiser
        // This runs last because scheduleNow reads cacheHandler and the initializer receives this
        // fully assigned instance.
        scheduleNow(RepoInitRunnable(this, 1))
    }

    companion object {
        @JvmStatic
        fun newFifoDispatcher(coordinator: ScreenLoadingCoordinator): FifoDispatcher {
            val poolExecutor = coordinator.executor as ThreadPoolExecutor?
            return FifoDispatcher(
                poolExecutor,
                coordinator.configurationProvider as CoreLogger?,
                coordinator.nativeScreenLoadingHandlerFactoryProvider as AtomicBoolean?,
                RejectionHandler(1),
                "Pool rejected ordered task during shutdown \u2014 task dropped",
            )
        }

        @JvmStatic
        fun collectTransactions(transactions: ArrayList<*>, tree: Tree) {
            val entries = (tree.node as TreeNode).children.entries.toTypedArray()
            for (i in entries.indices) {
                val entry = entries[i]
                collectTransactions(transactions, Tree(entry.key as ChildKey, tree, entry.value as TreeNode))
            }
        }
    }
}
