/*
 * Acts as a process-wide service locator. Most dependencies are declared as LazyFactory values
 * built from factory objects such as ExecutorFactory, StorageFactory and SessionFactory, and the
 * static getters cast a value to the type the caller expects. Factories reach back into this
 * object for their own inputs, so producing one value can pull in others. For example,
 * SessionFactory needs lazyStorage, whose StorageFactory needs the ordered executor and both
 * log-store providers. Properties and init blocks run in declaration order when the object
 * initializes.
 */
package callback

import android.content.Context
import app.capture.CaptureFilterConfig
import app.capture.CompositeViewFilter
import app.capture.ViewFilter
import app.capture.ViewFilterPredicate
import app.dispatch12.RecordingFabListener
import app.dispatch12.TaggedHandler
import app.dispatch18.TaggedHolder
import app.dispatch5.ScreenshotCapturer
import app.deeplink2.MultiDelegate
import app.database3.DatabaseSchema
import app.environment.AppEnvironment
import app.environment.NodeTransformerDefaults
import app.events2.EventBus
import app.executor2.AppComponent
import app.executor2.BlockingNamedExecutor
import app.executor2.KeyedExecutor
import app.logstore.LogStore
import app.misc.InvocationManager
import app.prefs.SharedPreferencesWrapper
import app.reporting.ReportedError
import com.priraro.lamarr.R
import repro.EventReporter
import repro.RensaFenRecorder
import app.result.LazyFactory
import repro.RensaFenTracker
import java.util.concurrent.Callable

object AppContext {

    val lazyFirst = LazyFactory.create(ArticleEvent)
    val lazySecond = LazyFactory.create(AdTracker)
    val lazyThird = LazyFactory.create(ActionCallback)

    init {
        LazyFactory.create(CastIconButtons)
    }

    val orderedExecutorLazy = LazyFactory.create(AggregateMetrics)

    // Instabug's own views
    val instabugViewIds = intArrayOf(
        R.id.instabug_decor_view,
        R.id.instabug_extra_screenshot_button,
        R.id.instabug_floating_button,
        R.id.instabug_in_app_notification,
        R.id.instabug_intro_dialog
    )

    val lazyRepository = LazyFactory.create(AirshipDebugState)
    val lazyUseCase = LazyFactory.create(AudioPlayerAction)
    val lazyPreferenceStore = LazyFactory.create(BookmarkPreviews)
    val lazyDataSource = LazyFactory.create(AudioRelationLoader)
    val lazyRemoteStore = LazyFactory.create(PaywallDebugState)
    val lazySessionFactory = LazyFactory.create(PlaybackCaption)
    val lazyNetworkClient = LazyFactory.create(PaywallDebugViewModel)
    val lazyValidator = LazyFactory.create(ProviderFactory)
    val lazyExecutor = LazyFactory.create(ItemsSource)
    val lazyPerformanceSource = LazyFactory.create(CollectionState)
    val lazyLogsFileDiskOperator = LazyFactory.create(ExecutorFactory)
    val lazyPodcastStore = LazyFactory.create(LiskovThemeTokens)
    val lazyImageLoader = LazyFactory.create(ActionRunnable)
    val lazyStorage = LazyFactory.create(StorageFactory)
    val lazyProviders = LazyFactory.create(PrimaryLogStoreFactory)
    val lazyProviderTwo = LazyFactory.create(SecondaryLogStoreFactory)
    val lazyDataSession = LazyFactory.create(SessionFactory)
    val lazyLogger = LazyFactory.create(ArticleCardTitles)

    /**
     * Captured once at object initialization; a later change to NodeTransformerDefaults.instance
     * is not seen here.
     */
    val appEnvironment: AppEnvironment = NodeTransformerDefaults.instance

    val lazyBookmarks = LazyFactory.create(LayoutNode)
    val lazyCache = LazyFactory.create(ArticleSelections)
    val lazyTracker = LazyFactory.create(CrashSession)
    val lazyReader = LazyFactory.create(ConsumerFactory)

    init {
        LazyFactory.create(AudioModeButtons)
        LazyFactory.create(CardImageStyle)
    }

    val lazyMetrics = LazyFactory.create(AuthDebugIapsViewModel)
    val lazyAudio = LazyFactory.create(ItemCache)
    val lazyNavigation = LazyFactory.create(EntityConverters)
    val lazyAds = LazyFactory.create(ConvivaConnector)
    val lazyAdMobView = LazyFactory.create(AdMobView)
    val lazyAuth = LazyFactory.create(ApiService)

    /**
     * Volatile so a capturer swapped in on one thread is visible to readers on others; it starts
     * as ScreenshotCapturer.instance.
     */
    @Volatile
    private var _sessionHolder: ScreenshotCapturer = ScreenshotCapturer.instance

    var sessionHolder: ScreenshotCapturer
        get() = _sessionHolder
        set(value) {
            _sessionHolder = value
        }

    val lazyWorkManager = LazyFactory.create(ButtonComposables)
    val lazyDebugAppChecker = LazyFactory.create(ServiceFactory)

    var eventTracker: InvocationManager? = null

    var analytics: TaggedHolder? = null

    @JvmStatic
    fun createEventBus(eventHandler: RecordingFabListener): TaggedHandler {
        return TaggedHandler(eventHandler)
    }

    @JvmStatic
    fun createConsentConfig(): CompositeViewFilter {
        // The origin filter is always present, and because this is a Set, an active filter equal
        // to one already added is kept only once.
        val filters = mutableSetOf<ViewFilterPredicate>(
            ViewFilter.originViewFilter
        )
        filters.addAll(CaptureFilterConfig.activeFilters)
        return CompositeViewFilter(filters)
    }

    @JvmStatic
    fun createPersistenceProviders(): List<LogStore> {
        // Primary store comes first, then secondary; each cast throws ClassCastException if a
        // value is not a LogStore.
        return listOf<LogStore>(
            lazyProviders.value as LogStore,
            lazyProviderTwo.value as LogStore
        )
    }

    @JvmStatic
    fun getSessionManager(): EventBus {
        // The value comes from SessionFactory, whose EventBus depends on lazyStorage and, through
        // it, on both log stores.
        return lazyDataSession.value as EventBus
    }

    @JvmStatic
    fun getSharedPreference(context: Context, name: String): SharedPreferencesWrapper? {
        // The preferences object is created on the shared-preferences executor while the caller
        // blocks for it. If invokeBlocking yields null, the message and a new ReportedError are
        // passed to another call and null is returned.
        return getSharedPrefExecutor().invokeBlocking(Callable<SharedPreferencesWrapper?> {
            SharedPreferencesImpl(context, name)
        }) ?: run {
            com.bumptech.glide.c_2.g("Trying to access sharedPref while being NULL", 0, ReportedError())
            null
        }
    }

    @JvmStatic
    fun createPerformanceClassifier(): MultiDelegate {
        // Each call returns a new MultiDelegate with a freshly built DatabaseSchema as its
        // delegate.
        val helper = DatabaseSchema(6)
        val config = MultiDelegate()
        config.delegate = helper
        return config
    }

    @JvmStatic
    fun getOrderedExecutor(): KeyedExecutor {
        // Reads the executor from AppComponent's singleton on every call instead of caching it, so
        // callers get whatever instance AppComponent holds at that moment.
        return AppComponent.getInstance().orderedExecutor
    }

    @JvmStatic
    fun getUseCase(): RensaFenTracker? {
        // The non-null cast means this never returns null: a null or non-RensaFenTracker value
        // throws instead. getPreferenceStore behaves the same way.
        return lazyRemoteStore.value as RensaFenTracker
    }

    @JvmStatic
    fun getPreferenceStore(): RensaFenRecorder? {
        return lazySessionFactory.value as RensaFenRecorder
    }

    @JvmStatic
    fun getRepository(): EventReporter {
        // Throws ClassCastException instead of returning null if the data-source value is not an
        // EventReporter.
        return lazyDataSource.value as EventReporter
    }

    @JvmStatic
    fun getSharedPrefExecutor(): BlockingNamedExecutor {
        return AppComponent.sharedPrefExecutor
    }

}
