/*
 * Builds and hands out the shared parts of the capture, logging, storage and configuration
 * pipeline from one object, mostly as Lazy values made by LazyFactory and read through .value.
 * Components depend on one another by reading other providers inside their factory lambdas:
 * dataHub pulls in logStoreGroup, which pulls in both log stores, and each store takes the ordered
 * executor from BackgroundExecutor. Property initializers and init blocks run in textual order
 * when the object is first touched. A factory that reads a property declared below it must
 * therefore run only after that initialization has finished. The plain functions either forward to
 * these providers or build a fresh helper on every call.
 */
package app.di3

import android.content.Context
import app.adapters.ExecutorAdapter
import app.apm.ApmThrottle
import app.apm.network.AppHelper
import app.apm.network.SdkTheme
import app.attachments.AttachmentDirectories
import app.capture.ScreenshotFlagDefaults
import app.capture.ScreenshotFlagFilter
import app.capture.ScreenshotFlagPredicate
import app.capture.ScreenshotFlagSet
import app.captor.SharedCaptorConfig
import app.client.ServiceClient
import app.codec.BatchCodec
import app.config.AdapterConfig
import app.config.ConfigAdapter
import app.config.DefaultAdapterConfig
import app.configuration.ReproConfiguration
import app.contextual.ContextAdapter
import app.core.AppContextHolder
import app.core.LazyValueSingleton
import app.core5.CaptorStarter
import app.core5.CompositeReproCapturer
import app.core5.ReproCapturer
import app.core5.ReproScreenshotsCapturer
import app.core5.RensaFenCaptor
import app.core5.ScreenshotsStore
import app.diagnostics.util.AppHelpers
import app.dispatch14.LogBatcher
import app.dispatch14.LogDelegate
import app.dispatch14.LogStore
import app.dispatch14.LogStoreGroup
import app.events.dispatch.ScreenStateHolder
import app.executors.BackgroundExecutor
import app.executors.SharedPrefExecutor
import app.executors.TaskExecutor
import app.featuregate.FeatureGateHolder
import app.featuregate.FeatureGateStore
import app.hub.DataHubController
import app.hub.LogDispatcher
import app.hub.LogReceiver
import kotlin.Lazy
import app.lazy.LazyFactory
import app.lifecycle4.LifecycleCallbacks
import app.lifecycle4.TaggedHandler
import app.lifecycle5.ActivityNameRegistry
import app.lifecycle5.DelegatingScreenTree
import app.listing.ListItem
import app.local.LocalStore
import app.jaltetix.version.CaptorWrapper
import app.player.PlayerException
import app.prefs.SharedPrefs
import app.receivers.ReceiverProvider
import app.remote.RemoteClient
import app.remote.RemoteClientConfig
import app.screenshot.ScreenshotEngine
import app.session.callbacks.BoundCallback
import app.store.StoreImpl
import app.store.WrappedStore
import app.throttling.ThrottledCaptor
import app.topics.DelegatingWrapper
import app.tracking.TrackedSession
import app.tree.RootListener
import app.wrapper.TypedWrapper
import com.priraro.lamarr.R
import java.util.concurrent.Executor

object ServiceLocator {

    /**
     * Nullable and assigned from outside. Factories such as logStoreGroup read it when their
     * lambda runs, not when the lambda is created.
     */
    var appHelper: AppHelper? = null

    var defaultSettings: ScreenStateHolder? = null

    val listItems: Lazy<List<ListItem>> = LazyFactory.create {
        listOf(ListItem())
    }

    val screenTree: Lazy<DelegatingScreenTree> = LazyFactory.create(RootTreeInitializer)

    val stateProvider = LazyFactory.create(StateProviderInitializer)

    init {
        // Built but never stored.
        LazyFactory.create {
            val root = screenTree.value
            val captor = getCaptor()
            RootListener(18)
        }
    }

    val eventsProvider = LazyFactory.create(EventsProviderInitializer)

    val decorViewIds: IntArray = intArrayOf(
        R.id.instabug_decor_view,
        R.id.instabug_extra_screenshot_button,
        R.id.instabug_floating_button,
        R.id.instabug_in_app_notification,
        R.id.instabug_intro_dialog
    )

    /**
     * The store is assigned inside apply before the holder is returned, so the value handed out
     * never lacks a store.
     */
    val featureGateHolder: Lazy<FeatureGateHolder> = LazyFactory.create {
        FeatureGateHolder().apply {
            store = FeatureGateStore()
        }
    }

    val screenProvider = LazyFactory.create(ScreenProviderInitializer)

    /**
     * The engine is passed as a lambda rather than a value, so the capturer reads sharedEngine on
     * each call and picks up any later reassignment.
     */
    val screenshotsCapturer: Lazy<ReproScreenshotsCapturer> = LazyFactory.create {
        ReproScreenshotsCapturer(
            { sharedEngine },
            getScreenshotsStore(),
            getOrderedExecutor()
        )
    }

    val rensaFenCaptor: Lazy<RensaFenCaptor> = LazyFactory.create(RensaFenCaptorInitializer)

    /**
     * The steps captor comes before the screenshots capturer in the list given to
     * CompositeReproCapturer. Evaluating this provider also forces rensaFenCaptor and
     * screenshotsCapturer, which in turn forces screenshotsStore.
     */
    val reproCapturer: Lazy<CompositeReproCapturer> = LazyFactory.create {
        val capturers = listOf<ReproCapturer>(
            getCaptor(),
            screenshotsCapturer.value
        )
        CompositeReproCapturer(capturers)
    }

    val screenshotsStore: Lazy<ScreenshotsStore> = LazyFactory.create {
        val executor = getOrderedExecutor()
        val screenshotFeature = LazyValueSingleton
        val ctxGetter = AppContextHolder::getApplicationContext
        val rootDirGetter = AttachmentDirectories::getAttachmentInternalDirectory
        ScreenshotsStore(executor)
    }

    val serviceClient: Lazy<ServiceClient> = LazyFactory.create { ServiceClient(1) }

    val captureProvider = LazyFactory.create(CaptureProviderInitializer)

    val executorProvider: Lazy<Executor> = LazyFactory.create(ExecutorInitializer)

    val remoteClientConfig: Lazy<RemoteClientConfig> = LazyFactory.create(RemoteClientConfigInitializer)

    /**
     * Unlike the stores, the remote client takes its executor from executorProvider rather than
     * getOrderedExecutor. AppContextHolder must already hold the application context when this
     * provider is first read.
     */
    val remoteClient: Lazy<RemoteClient> = LazyFactory.create {
        RemoteClient(
            executorProvider.value,
            remoteClientConfig.value,
            AppContextHolder.getApplicationContext()
        )
    }

    /**
     * Reads primaryLogStore, which is declared further down, so this lambda must not run during
     * object initialization. LogDelegate over the primary store is the only receiver added
     * alongside what ReceiverProvider.provide() returns.
     */
    val logDispatcher: Lazy<LogDispatcher> = LazyFactory.create {
        val store = primaryLogStore.value
        val receivers = arrayOf<LogReceiver>(LogDelegate(store))
        LogDispatcher(ReceiverProvider.provide(), *receivers)
    }

    val metadataProvider = LazyFactory.create(MetadataProviderInitializer)

    /**
     * Groups both log stores in getLogStores order, primary first, with the ordered executor and a
     * new BatchCodec.
     */
    val logStoreGroup: Lazy<LogStoreGroup> = LazyFactory.create {
        val executor = getOrderedExecutor()
        val ctxGetter = AppContextHolder::getApplicationContext
        val rootDirGetter = AttachmentDirectories::getAttachmentInternalDirectory
        val codec = BatchCodec()
        val helper = appHelper
        LogStoreGroup(
            executor,
            codec,
            getLogStores()
        )
    }

    /**
     * The batcher gets a fresh DelegatingWrapper from createPerformanceHelper rather than a shared
     * one.
     */
    val primaryLogStore: Lazy<LogStore> = LazyFactory.create {
        val executor = getOrderedExecutor()
        val batcher = LogBatcher(
            100,
            createPerformanceHelper()
        )

        LogStore(
            executor,
            batcher,
            1
        )
    }

    val secondaryLogStore: Lazy<LogStore> = LazyFactory.create(SecondaryLogStoreInitializer)

    /**
     * The group is wrapped in TypedWrapper before it is handed over. getDataHubController returns
     * this value, so its first call builds the whole log chain: group, primary store and secondary
     * store.
     */
    val dataHub: Lazy<DataHubController> = LazyFactory.create {
        DataHubController(
            getOrderedExecutor(),
            TypedWrapper(logStoreGroup.value)
        )
    }

    /**
     * Passing { adapterConfig } defers the read. adapterConfig is declared on the next line and is
     * still null while this line initializes, but the lambda reads it only when ConfigAdapter
     * calls it.
     */
    val configAdapter: Lazy<ConfigAdapter> = LazyFactory.create { ConfigAdapter({ adapterConfig }) }

    val adapterConfig: AdapterConfig = DefaultAdapterConfig

    val sessionProvider = LazyFactory.create(SessionProviderInitializer)

    val storageProvider = LazyFactory.create(StorageProviderInitializer)

    val localStore: Lazy<LocalStore> = LazyFactory.create { LocalStore() }

    val reproConfiguration: Lazy<ReproConfiguration> = LazyFactory.create(ReproConfigurationInitializer)

    init {
        // Built but never stored.
        LazyFactory.create {
            val originalCaptor = getCaptor()
            val helper = appHelper
            val configuration = reproConfiguration.value
            val throttle = ApmThrottle()
            ThrottledCaptor(5)
        }
        LazyFactory.create {
            val executor = BackgroundExecutor.getInstance().orderedExecutor
            val rensaFenProxy = getCaptor()
            CaptorStarter()
        }
    }

    val wrappedStore: Lazy<WrappedStore> = LazyFactory.create {
        WrappedStore(StoreImpl())
    }

    val flagsProvider = LazyFactory.create(FlagsProviderInitializer)

    val networkProvider = LazyFactory.create(NetworkProviderInitializer)

    val trackedSession: Lazy<TrackedSession> = LazyFactory.create {
        TrackedSession()
    }

    val captorWrapper: Lazy<CaptorWrapper> = LazyFactory.create {
        val b = SharedCaptorConfig(1)
        CaptorWrapper(b)
    }

    val activityNameRegistry: Lazy<ActivityNameRegistry> =
        LazyFactory.create { ActivityNameRegistry() }

    @Volatile
    var sharedEngine: ScreenshotEngine = ScreenshotEngine.Default

    val executorAdapter: Lazy<ExecutorAdapter> = LazyFactory.create {
        ExecutorAdapter(
            getOrderedExecutor()
        )
    }

    val contextAdapter: Lazy<ContextAdapter> = LazyFactory.create {
        ContextAdapter(AppContextHolder.getApplicationContext())
    }

    /**
     * Returns a new TaggedHandler around the given callbacks on every call; nothing is kept.
     */
    fun createEventBus(eventHandler: LifecycleCallbacks): TaggedHandler {
        return TaggedHandler(eventHandler)
    }

    /**
     * The origin-view filter is added first and the defaults after it. Because this is a set, a
     * default equal to the filter is kept once. A new set is built per call, so callers never
     * share one through this method.
     */
    fun createHandlerSet(): ScreenshotFlagSet {
        val flags = mutableSetOf<ScreenshotFlagPredicate>(ScreenshotFlagFilter.originViewFilter)
        flags.addAll(ScreenshotFlagDefaults.flags)
        return ScreenshotFlagSet(flags)
    }

    /**
     * Order matters to logStoreGroup: index 0 is the primary store and index 1 the secondary.
     * Calling this forces both providers.
     */
    fun getLogStores(): List<LogStore> = listOf(
        primaryLogStore.value,
        secondaryLogStore.value
    )

    fun getDataHubController(): DataHubController = dataHub.value

    /**
     * The fetched value is cast to SharedPrefs?. A null result is reported as a non-fatal error
     * with a new PlayerException and is then still returned, so callers must handle null
     * themselves.
     */
    fun getSharedPref(context: Context, name: String): SharedPrefs? {
        val result = getSharedPrefExecutor().fetch(
            BoundCallback(0x02, context, name)
        ) as SharedPrefs?

        if (result == null) {
            val error = PlayerException()
            AppHelpers.reportNonFatalError(
                "Trying to access sharedPref while being NULL",
                0x00,
                error
            )
        }

        return result
    }

    /**
     * Builds a new wrapper on each call and sets its delegate only after construction, so the
     * wrapper has no delegate until that assignment.
     */
    fun createPerformanceHelper(): DelegatingWrapper {
        val devicePerformanceClassHelper = SdkTheme(4)
        val wrapper = DelegatingWrapper(0)
        wrapper.delegate = devicePerformanceClassHelper
        return wrapper
    }

    /**
     * Resolved on every call rather than stored. The screenshots store, log stores, log store
     * group, data hub and executor adapter all take their executor from here.
     */
    fun getOrderedExecutor(): TaskExecutor =
        BackgroundExecutor.getInstance().orderedExecutor

    fun getReproService(): ReproCapturer = reproCapturer.value

    fun getScreenshotsStore(): ScreenshotsStore = screenshotsStore.value

    /**
     * The repro capturer, its init-block factories and screenshot wiring reach the steps captor
     * through this accessor, so all of them read the same rensaFenCaptor provider.
     */
    fun getCaptor(): RensaFenCaptor = rensaFenCaptor.value

    /**
     * getSharedPref runs its BoundCallback fetch through this executor.
     */
    fun getSharedPrefExecutor(): SharedPrefExecutor =
        BackgroundExecutor.getSharedPrefExecutor()
}
