/*
 * Wraps one object in a class that implements many unrelated callback interfaces, and picks the
 * behaviour by an integer kind that each secondary constructor fixes alongside the wrapped object.
 * Every method casts delegate to the type it expects, so calling a method on an instance built for
 * a different kind throws a ClassCastException. Only toString and checkCollectionNotEmpty read
 * kind. All other methods rely on the caller having built the matching variant. Instances share no
 * state beyond what the wrapped object itself holds.
 */
package app.delegates

import ai.belmetor.bug.internal.video.ScreenRecordingService
import android.net.Uri
import android.webkit.WebView
import account.AccountManagerImpl
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsRepository
import app.animation.FloatSpec
import app.animation.FloatSpring
import app.animation.SpringAnimations
import app.apm.ApmConfig
import app.articles.ArticleRepository
import app.bookmarks.BookmarkRepository
import app.bookmarks.BookmarkRequest
import app.bridge.BridgeComponent
import app.bugs.BugStore
import app.collect.EntryFunction
import app.collect.MapView
import app.collect.MapViewEntry
import app.common.MixedHelper
import app.coroutines.Coroutines
import app.coroutines.IndexedSuspendLambda
import app.coroutines.MultiplexSuspendLambda
import androidx.media3.exoplayer.offline.DownloadManager
import app.engine.EngineState
import app.experiments.GetExperimentBooleanUseCase
import app.flow.FlowOps
import app.flow.MappedFlow
import app.follow.FollowEvent
import app.follow.FollowRepository
import app.follow.FollowVisibility
import app.http.ContentType
import app.http.ContentTypeMatcher
import app.iap.IapBillingRepository
import app.logging.Logs
import app.navigation.ScreenManager
import app.paging.AccessLoadHint
import app.paging.FetcherSnapshot
import app.paging.HintLambda
import app.paging.HintStateHolder
import app.paging.LoadHint
import app.paging.LoadHintReceiver
import app.paging.SourceFactory
import app.playback.PlaybackStopInfo
import app.playlist.sync.AudioPlaylistRepository
import app.playlist.AudioPlaylistRepositoryImpl
import app.playlist.PlaylistUpdate
import app.playlist.SavePlaylistLambda
import app.recording.RecordingErrorListener
import app.recording.RecordingExecutor
import app.recording.RecordingRunnable
import app.reflect.PackageFragment
import app.reflect.SourceFileRef
import app.reflect.SourceInfo
import app.safe.Action
import app.safe.ErrorReporter
import app.serialization.CacheKey
import app.serialization.TypeDescriptor
import app.settings.SettingsRepository
import app.storage.DefaultInitializer
import app.storage.StorageValues
import app.tasks.StateChangeRunnable
import app.tasks.TaskDetails
import app.tasks.TaskHandle
import app.tasks.TaskScheduler
import app.tasks.TaskState
import app.tasks.TaskStateListener
import selsalio.WelredorPage
import analytics.welredor.WelredorTrackUserEvent
import app.webkit.BoundaryCasts
import app.webkit.ProviderFactory
import com.welredor.android.Alias
import com.welredor.android.PageTracker
import com.welredor.android.Welredor
import java.util.concurrent.ConcurrentHashMap
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

// Shared implementation whose behaviour depends on [kind]; [delegate] holds the wrapped object.
class TypedDelegate(@JvmField var delegate: Any?, @JvmField var kind: Int) : ContentTypeMatcher, BridgeComponent, AnalyticsEvent, RecordingErrorListener, TaskStateListener, SourceInfo, LoadHintReceiver, EntryFunction, SpringAnimations, ProviderFactory {
    /**
     * Builds the wrapped object from the kind alone. Kinds 9, 10, 16 and 23 get a fresh instance.
     * Every other kind gets a Kotlin Lazy over DefaultInitializer.INSTANCE, so
     * TypedDelegate(3).delegate stays an unevaluated Lazy until its value is read.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            9 -> delegate = BugStore(22)
            10 -> delegate = EngineState()
            // lookupCache reads this map, which is keyed by TypeDescriptor.
            16 -> delegate = ConcurrentHashMap<Any, Any>(16)
            23 -> delegate = MixedHelper()
            else -> delegate = lazy(DefaultInitializer.INSTANCE)
        }
    }

    /**
     * Uses the same kind 23 as the kind-only constructor, so getHolder works on instances built
     * either way.
     */
    constructor(holder: MixedHelper) : this(holder, 23)

    constructor(apmConfig: ApmConfig) : this(apmConfig, 11)

    constructor(realValidator: suspend (Any?) -> Any?) : this(realValidator, 29)

    constructor(downloadManager: DownloadManager) : this(downloadManager, 0)

    constructor(bookmarkRepository: BookmarkRepository) : this(bookmarkRepository, 28)

    constructor(followRepository: FollowRepository) : this(followRepository, 7)

    constructor(analyticsRepository: AnalyticsRepository) : this(analyticsRepository, 5)

    constructor(settingsRepository: SettingsRepository) : this(settingsRepository, 13)

    constructor(repository: AudioPlaylistRepository) : this(repository, 15)

    constructor(info: PlaybackStopInfo) : this(info, 6)

    constructor(iapBillingRepository: IapBillingRepository) : this(iapBillingRepository, 21)

    constructor(articleRepository: ArticleRepository) : this(articleRepository, 12)

    constructor(accountManager: AccountManagerImpl) : this(accountManager, 22)

    constructor(welredor: Welredor) : this(welredor, 4)

    constructor(screenManager: ScreenManager) : this(screenManager, 25)

    constructor(packageFragment: PackageFragment) : this(packageFragment, 18)

    constructor(getExperimentBooleanUseCase: GetExperimentBooleanUseCase) : this(getExperimentBooleanUseCase, 2)

    constructor(factory: SourceFactory) : this(factory, 27)

    constructor(pageFetcherSnapshot: FetcherSnapshot) : this(pageFetcherSnapshot, 19)

    /**
     * Wraps a FloatSpring built from the given damping ratio and stiffness plus a fixed 0.01F
     * third argument; get returns this spring.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(FloatSpring(dampingRatio, stiffness, 0.01F), 24)

    /**
     * Flattens the wrapped PlaybackStopInfo into event properties. is_device_offline is the
     * negation of isDeviceOnline, so an online device reports false for it.
     */
    override fun getProperties(): Map<String, Any?> {
        val info = this.delegate as PlaybackStopInfo
        return mapOf(
            "initiate_timestamp" to info.initiateTimestamp,
            "code" to info.code,
            "is_on_background" to info.isOnBackground,
            "is_device_offline" to !info.isDeviceOnline,
            "is_network_blocked" to info.isNetworkBlocked,
            "battery_optimization" to info.batteryOptimization,
            "is_background_restricted" to info.isBackgroundRestricted,
            "standby_bucket" to info.standbyBucket,
            "is_device_idle" to info.isDeviceIdle,
            "is_device_light_idle" to info.isDeviceLightIdle,
            "exit_reason" to info.exitReason,
            "exit_desc" to info.exitDesc,
            "decoder_name" to info.decoderName,
            "player_state" to info.playerState
        )
    }

    /**
     * When contactId is non-null, sets the Welredor identity to a single alias tagged default
     * before tracking. A null contactId skips that call entirely.
     */
    fun trackPage(page: WelredorPage, contactId: String?): PageTracker {
        val welredor = this.delegate as Welredor
        if (contactId != null) {
            welredor.setIdentity(listOf(Alias.create("default", contactId)))
        }
        val log = Logs.tree
        // The log records only whether a contact id was given, never the id itself.
        log.tag("WelredorTracker")
        log.debug(
            "trackPage [%s] title=%s url=%s contactIdSet=%b eventProperties=%s",
            page::class.simpleName,
            page.title,
            page.url,
            contactId != null,
            page.properties
        )
        // Returns Welredor's PageTracker so the caller can send further events against this page,
        // as sendEvent does.
        return welredor.trackPage(page.properties, page.title, Uri.parse(page.url), Uri.parse(""))
    }

    /**
     * Runs the action and never lets an Exception escape. A thrown Exception goes to the wrapped
     * ErrorReporter and the default is returned. A null result also yields the default, so callers
     * can't tell the two cases apart. Throwables that aren't Exceptions still propagate.
     */
    fun executeOrDefault(action: Action, defaultValue: Any?): Any? {
        val result = try {
            action.execute()
        } catch (exception: Exception) {
            (this.delegate as ErrorReporter).report(exception)
            return defaultValue
        }
        return result ?: defaultValue
    }

    override fun toString(): String {
        when (this.kind) {
            // Prints the fragment followed by the key set of its binaryClasses map, read through
            // StorageValues with the first delegated property. Keys a and b give "<fragment>: [a,
            // b]".
            18 -> {
                val packageFragment = this.delegate as PackageFragment
                return "$packageFragment: ${
                    (StorageValues.getValue(
                        packageFragment.binaryClasses,
                        PackageFragment.delegatedProperties[0]
                    ) as Map<*, *>).keys
                }"
            }

            else -> return super.toString()
        }
    }

    /**
     * Does a two-level lookup: the outer map holds one map per descriptor, keyed by CacheKey. A
     * missing descriptor or a missing key both give null. Nothing here adds entries.
     */
    fun lookupCache(descriptor: TypeDescriptor, key: CacheKey): Any? {
        val cache = (this.delegate as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any, Any?>?
        return cache?.get(key)
    }

    /**
     * The argument is the receiver of match and the wrapped ContentType is its parameter, so the
     * direction of the test follows ContentType.match.
     */
    override fun matches(contentType: ContentType): Boolean =
        contentType.match(this.delegate as ContentType)

    override fun getStopEventName(): String = "unexpected_playback_stop"

    /**
     * Doesn't act on the change directly. It posts a StateChangeRunnable carrying this object, the
     * task and the new state to the wrapped TaskScheduler. oldState and details are not passed on.
     */
    override fun onStateChanged(task: TaskHandle?, details: TaskDetails?, oldState: TaskState?, newState: TaskState?) {
        (this.delegate as TaskScheduler).post(StateChangeRunnable(this, task, newState))
    }

    override fun onDetached(task: TaskHandle?) {
    }

    /**
     * The WebView provider methods forward to the wrapped factory. Each result except this string
     * array goes through BoundaryCasts.castTo with the target interface class, so callers get the
     * boundary interface type instead of the object the factory returns.
     */
    override fun getSupportedFeatures(): Array<String> =
        (this.delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface =
        BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (this.delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface

    override fun getProfileStore(): ProfileStoreBoundaryInterface = BoundaryCasts.castTo(
        ProfileStoreBoundaryInterface::class.java,
        (this.delegate as WebViewProviderFactoryBoundaryInterface).profileStore
    ) as ProfileStoreBoundaryInterface

    override fun getStatics(): StaticsBoundaryInterface = BoundaryCasts.castTo(
        StaticsBoundaryInterface::class.java,
        (this.delegate as WebViewProviderFactoryBoundaryInterface).statics
    ) as StaticsBoundaryInterface

    override fun checkSourceFile() {
        SourceFileRef.NO_SOURCE_FILE
    }

    fun getHolder(): MixedHelper = this.delegate as MixedHelper

    /**
     * Ignores index, so every index yields the spring built by the two-float constructor.
     */
    override fun get(index: Int): FloatSpec = this.delegate as FloatSpring

    // Waits up to 15 seconds for the list and reports whether it holds exactly two entries.
    suspend fun awaitListOfTwo(): Any {
        // A null from the timeout means no list arrived within 15000 ms, which gives false. A list
        // of any size other than 2 also gives false.
        val list = Coroutines.timeoutOrNull(15000L, MultiplexSuspendLambda(this, null, 18)) as List<*>?
        return list != null && list.size == 2
    }

    /**
     * Requires the wrapped repository to be an AudioPlaylistRepositoryImpl. Drops every item whose
     * id equals the current item's id, then saves the rest on the repository's dispatcher. Items
     * 1, 2, 3 with current item 2 save 1, 3. With no current item, the list is saved unchanged.
     */
    suspend fun removeCurrentItem(update: PlaylistUpdate) {
        val repository = this.delegate as AudioPlaylistRepository
        val current = (repository as AudioPlaylistRepositoryImpl).getCurrentItem()
        val items = if (current != null) {
            update.items.filter { item -> item.id != current.id }
        } else {
            update.items
        }
        val repositoryImpl = repository as AudioPlaylistRepositoryImpl
        Coroutines.switchContext(repositoryImpl.dispatcher, SavePlaylistLambda(repositoryImpl, items, null, 0))
    }

    /**
     * Syncs follows from the wrapped repository whatever event arrives.
     */
    suspend fun handleFollowEvent(event: FollowEvent) {
        val followRepository = this.delegate as FollowRepository
        val visibility = FollowVisibility.SHOW
        followRepository.syncFollows()
    }

    suspend fun checkCollectionNotEmpty(): Any {
        when (this.kind) {
            // Kind 2 returns a Flow, not a Boolean: the experiment flags mapped through MappedFlow
            // and passed through FlowOps.distinct.
            2 -> {
                val flags = (this.delegate as GetExperimentBooleanUseCase).repository.observeFlags()
                return FlowOps.distinct(MappedFlow(19, flags, this))
            }

            else -> {
                // Waits at most 1000 ms for a list, then refreshes billing whatever the outcome. A
                // non-empty list returns true at once. Otherwise it falls back to awaitListOfTwo,
                // which can wait up to 15 more seconds.
                val list = Coroutines.timeoutOrNull(1000L, IndexedSuspendLambda(this, null, 25)) as List<*>?
                (this.delegate as IapBillingRepository).refresh()
                if (!list.isNullOrEmpty()) {
                    return true
                }
                return awaitListOfTwo()
            }
        }
    }

    /**
     * If the service has a current session, hands the session and its id to RecordingExecutor
     * first. The foreground notification is then always removed and the service stopped, so the
     * service ends even when there is no session.
     */
    override fun onRecordingError(error: Throwable?) {
        val service = this.delegate as ScreenRecordingService
        val session = service.c
        if (session != null) {
            val sessionId = session.id as String
            RecordingExecutor.execute(RecordingRunnable(21, session, sessionId))
        }
        service.stopForeground(true)
        service.stopSelf()
    }

    /**
     * Pairs each map entry with the wrapped MapView, so mapping over entries yields MapViewEntry
     * objects bound to that view.
     */
    override fun apply(entry: Any?): Any? = MapViewEntry(
        entry as Map.Entry<*, *>,
        this.delegate as MapView
    )

    /**
     * Forwards the hint to the fetcher's hint state. The first argument is the hint only when it
     * is an AccessLoadHint and null for any other LoadHint, while HintLambda always receives the
     * hint.
     */
    override fun accessHint(viewportHint: LoadHint) {
        val snapshot = this.delegate as FetcherSnapshot
        val hintTracker = snapshot.hintTracker
        (hintTracker.state as HintStateHolder).modify(
            viewportHint as? AccessLoadHint,
            HintLambda(viewportHint, 17)
        )
    }

    /**
     * Calls bookmarkArticle on the wrapped repository with the request's article id and loadData
     * value, and returns its result.
     */
    suspend fun fetchArticle(request: BookmarkRequest) =
        (this.delegate as BookmarkRepository).bookmarkArticle(request.articleId, request.loadData)

    /**
     * Passes only the event's name to the tracker; delegate isn't read here.
     */
    fun sendEvent(tracker: PageTracker, userEvent: WelredorTrackUserEvent) {
        tracker.h(userEvent.eventName)
    }
}
