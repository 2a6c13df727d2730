/*
 * TaskDispatcher holds one payload object and an integer taskId, and implements many unrelated
 * callback interfaces on top of them. Each method casts payload to the type it needs and delegates
 * to it. execute, accept and apply also branch on taskId. Each secondary constructor pairs one
 * kind of payload with a fixed taskId, so an instance works only through the interface that
 * matches how it was built; any other call fails with ClassCastException. payload is a var, and
 * the five-argument constructor starts it as null and then replaces it with a built store.
 */
package app.dispatch17

import accessibility.ViewCommand
import actionproviders.CallbackProvider
import actiontracking.ActionTracker
import ai.belmetor.library.model.State
import app.analytics.AnalyticsEvent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import attributes.UserAttributesApi
import auth.AuthRepository
import boundary.BoundaryInterfaceCaster
import caching.CacheManager
import caching.UserAttributesCache
import callbacks.DefaultCallback
import casting.CastFailures
import classdata.ClassData
import classdata.ClassDataFinder
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.en0_2
import com.google.android.gms.internal.ads.ot0_2
import com.google.android.gms.internal.ads.p21_2
import com.google.android.gms.internal.ads.st0_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import common.CommonUtils
import configs.AppConfigs
import configservice.ConfigService
import content.Content
import app.tasks5.ContentRepository
import contentrules.ContentRules
import coordinator.CoordinatorChildParams
import descriptors.PackageFragmentProvider
import experiments.ExperimentParams
import experiments.GetExperimentBooleanUseCase
import experiments.GetFeatureFlagUseCase
import feed.FeedRepository
import flows.ResponseFlow
import formats.CompositeFormat
import formats.Format
import formats.SimpleFormat
import formatting.ListFormatter
import fragments.DeserializedPackageFragment
import graphql.GraphQlService
import app.util4.IdFormatter
import impressions.MediaImpression
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonEncoderContext
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.withContext
import mediaevents.MediaEvent
import mediarefs.MediaReference
import migrations.UserAttributesMigration
import names.ClassId
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import playback.Track
import playeranalytics.TagProvider
import podcastdb.PodcastRemoteKeysDao
import podcastdb.PodcastsDao
import podcasts.PodcastEpisodesRepository
import podcasts.PodcastRepository
import podcasts.PodcastRepositoryImpl
import providers.PackageFragmentProviders
import reporttargets.ReportTarget
import app.navigation.state.ScreenManager
import screens.ScreenManagerImpl
import sessionevents.SessionIdChange
import sessions.SessionRecord
import sessiontracking.SessionTracker
import statebuilding.StateBuilder
import storage.OpfNode
import store.Fetcher
import store.Store
import store.StoreReadRequest
import storebuilder.StoreBuilder
import storeimpl.RealStore
import sync.SyncRepository
import tracking.TrackMediaEventUseCase
import verticalvideo.VerticalVideoTrack
import viewcompat.Insets
import viewcompat.OnApplyInsetsListener
import webports.PortHolder
import weekly.WeeklyRepository

/**
 * payload is whatever object the chosen constructor supplied, and taskId selects a branch in the
 * multi-purpose methods; neither is checked when the instance is created, so a mismatch only shows
 * up when a method casts payload.
 */
class TaskDispatcher(
    var payload: Any?,
    val taskId: Int
) : WebMessageListenerBoundaryInterface, io.talbelia.functions.a_2, io.talbelia.b_2, AnalyticsEvent,
    ViewCommand, OnApplyInsetsListener, CallbackProvider, Function<Any?, Any?>, ClassDataFinder, Store, TagProvider {

    /**
     * Turns a raw web message into a message object, then reads it as a JSON command that starts
     * or finishes a session on a delegate held in payload; unknown payload types and unknown
     * methods do nothing.
     */
    override fun onPostMessage(
        view: WebView?,
        webMessageArray: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ) {
        // The raw handlers are cast to boundary interfaces so their fields can be read; the ports
        // are wrapped the same way, one PortHolder per incoming port.
        val webMessage = BoundaryInterfaceCaster.castTo(WebMessageBoundaryInterface::class.java, webMessageArray)

        val ports = webMessage.ports
        val convertedPorts: Array<PortHolder?> = arrayOfNulls(ports.size)
        for (i in ports.indices) {
            val invocationHandler = ports[i]
            val port = PortHolder(5, false)
            port.boundaryPort = BoundaryInterfaceCaster.castTo(WebMessagePortBoundaryInterface::class.java, invocationHandler)
            convertedPorts[i] = port
        }

        // When the array-buffer feature is supported, payload.type picks the accessor: 0 reads a
        // string, 1 reads an array buffer, and any other value gives null. Without the feature,
        // the message's plain data string is used.
        val webMessageCompat: com.android.billingclient.api.h_2? = if (WebViewFeatureFlags.ARRAY_BUFFER.isSupported()) {
            val payload = BoundaryInterfaceCaster.castTo(
                WebMessagePayloadBoundaryInterface::class.java, webMessage.messagePayload
            )

            when (payload.type) {
                0 -> {
                    com.android.billingclient.api.h_2(payload.asString)
                }

                1 -> {
                    val arrayBuffer = payload.asArrayBuffer

                    val message = com.android.billingclient.api.h_2()
                    // A null array buffer throws NullPointerException here.
                    Objects.requireNonNull(arrayBuffer)
                    message.b = null
                    message.a = 1
                    message
                }

                else -> {
                    null
                }
            }
        } else {
            com.android.billingclient.api.h_2(webMessage.data)
        }
        // A null message, from an unrecognised payload type, skips all dispatching.
        if (webMessageCompat != null) {
            val replyProxyBoundaryInterface = BoundaryInterfaceCaster.castTo(
                JsReplyProxyBoundaryInterface::class.java, replyProxy
            )
            // getOrCreatePeer returns the adapter already attached to this reply proxy, and the
            // Callable builds a new JsReplyProxyAdapter only when none exists yet.
            val replyProxyAdapter =
                (replyProxyBoundaryInterface as IsomorphicObjectBoundaryInterface).getOrCreatePeer(
                    Callable<Any> { JsReplyProxyAdapter(replyProxyBoundaryInterface) }
                ) as JsReplyProxyAdapter

            // On this path payload must be an en0_2 whose b field holds an st0_2; any other
            // payload throws ClassCastException.
            val delegate = (payload as en0_2).b as st0_2

            val messageType = when (webMessageCompat.a) {
                0 -> "String"
                1 -> "ArrayBuffer"
                else -> "Unknown"
            }
            // Only string messages (a == 0) go on to JSON parsing; an array-buffer message throws
            // IllegalStateException here.
            if (webMessageCompat.a != 0) {
                throw IllegalStateException("Wrong data accessor type detected. $messageType expected, but got String")
            }
            val webMessageData = webMessageCompat.b
            try {
                // Example: {"method":"startSession","data":{"adSessionId":"s1"}} calls
                // delegate.a("s1"). A missing method, data or adSessionId key throws
                // JSONException, which is caught below.
                val jsonObject = JSONObject(webMessageData)
                val method = jsonObject.getString("method")
                val data = jsonObject.getJSONObject("data")
                val adSessionId = data.getString("adSessionId")
                when (method) {
                    "startSession" -> {
                        delegate.a(adSessionId)
                    }

                    "finishSession" -> {
                        // finishSession looks the id up in the delegate's map, calls c() on the
                        // entry and then removes it; an unknown id leaves the map unchanged.
                        val adSessionMap = delegate.d as HashMap<String?, ot0_2?>
                        val adSession = adSessionMap[adSessionId]
                        if (adSession != null) {
                            adSession.c()
                            adSessionMap.remove(adSessionId)
                        }
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON is reported and the message is dropped, with no exception
                // reaching the caller.
                p21_2.h(e, "Error parsing JS message in JavaScriptSessionService.")
                return
            }
        }

    }

    /**
     * These two names are the features this listener advertises to the WebView boundary.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * payload must be a SwipeDismissBehavior. When the behavior allows it, the view is pushed out
     * by its full width, made transparent and reported to the listener, and the method returns
     * true; otherwise nothing changes and it returns false.
     */
    override fun onSwipeDismiss(view: View): Boolean {
        val behavior = payload as SwipeDismissBehavior<*>

        val canSwipeDismissView = behavior.canSwipeDismissView(view)

        if (canSwipeDismissView) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // Example with width 300: direction 1 in a left-to-right layout gives an offset of
            // -300, direction 0 in the same layout gives +300, and direction 0 in a right-to-left
            // layout gives -300.
            val swipeDirection = behavior.swipeDirection
            // Move the view out by its full width, to the left or to the right depending on direction and layout
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            // Alpha 0 hides the view even though it stays attached to its parent.
            view.alpha = 0f
            val listener = behavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * The result depends on taskId. Id 9 returns the experiment value and id 23 returns the feed
     * sections formatted as one String. Every other id refreshes a SyncRepository and returns
     * Unit.
     */
    suspend fun execute(): Any? {
        return when (this@TaskDispatcher.taskId) {
            9 -> {
                (this@TaskDispatcher.payload as GetExperimentBooleanUseCase).get(
                    ExperimentParams(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED, true)
                )
            }

            23 -> {
                ListFormatter.format(
                    (this@TaskDispatcher.payload as FeedRepository).state.sections,
                    true,
                    false
                ) { it.toString() } as String
            }

            else -> {
                // Any id other than 9 or 23 reaches this branch, so payload must be a
                // SyncRepository here; the SyncRepository constructor uses id 24.
                val repository = (this@TaskDispatcher.payload as SyncRepository)
                repository.refresh()
                Unit
            }
        }
    }

    /**
     * This fixed name is the same as the event_name in the map built by the (errorMessage,
     * contentEditionId) constructor.
     */
    override fun getErrorName(): String {
        return "pdf_render_error"
    }

    override fun getReportType(): String {
        return "crash"
    }

    /**
     * payload must be a DefaultCallback, which the taskId-only constructor supplies for id 15 as
     * DefaultCallback.INSTANCE.
     */
    override fun getCallback(): Function0<*> {
        return (this@TaskDispatcher.payload as DefaultCallback)
    }

    /**
     * The payload map is returned as it is; from the error constructor it has four entries, and
     * content_edition_id may be null.
     */
    override fun getProperties(): Map<*, *> {
        return payload as Map<*, *>
    }

    /**
     * taskId 2 moves a session to a new id. Any other id treats the value as a finished
     * state-building action.
     */
    override fun accept(value: Any?) {
        when (this@TaskDispatcher.taskId) {
            2 -> {
                val change = (value as SessionIdChange)
                val tracker = (this@TaskDispatcher.payload as SessionTracker)
                // The rename happens only while the tracker's current session still carries the
                // old id. Example: old "a", new "b" sets the session id and every record's
                // sessionId to "b". If the current id is already something else, nothing changes.
                if (tracker.currentSession.id.equals(change.oldId)) {
                    val session = tracker.currentSession
                    session.id = change.newId
                    for (i in 0 until session.records().size) {
                        val record = session.records()[i] as SessionRecord
                        record.sessionId = session.id
                    }
                }
            }

            else -> {
                // This cast only checks the value's type; a value that is not a State.Action
                // throws ClassCastException before any state changes.
                value as State.Action
                val stateBuilder = (this@TaskDispatcher.payload as StateBuilder)
                stateBuilder.pendingCount--
                val targetReference = stateBuilder.targetReference as WeakReference<*>?
                if (targetReference != null) {
                    // The weak referent may already have been collected, in which case null is
                    // passed on as the target.
                    StateBuilder.deliverState(stateBuilder, targetReference.get() as ReportTarget?)
                }
                android.support.v4.media.session.b_2.O("BELMETOR-BR", "State Building finished action")
                // The pending action is cleared after delivery and logging, whether or not a
                // target existed.
                ActionTracker.pendingAction = null
            }
        }
    }

    /**
     * taskId 16 combines a two-element array with a BiFunction. Any other id maps the input to an
     * Iterable and passes it on together with 4.
     */
    override fun apply(input: Any?): Any? {
        return when (this@TaskDispatcher.taskId) {
            16 -> {
                val combiner = (this@TaskDispatcher.payload as BiFunction<Any?, Any?, Any?>)
                val array = input as Array<*>
                // Example: [x, y] returns combiner.apply(x, y), while a one-element array throws
                // IllegalArgumentException mentioning size 1.
                if (array.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got ${array.size}")
                }
                combiner.apply(array[0], array[1])
            }

            else -> {
                val mapper = (this@TaskDispatcher.payload as Function<Any?, Any?>)
                val result = mapper.apply(input)
                // A null mapper result throws NullPointerException with this message, and a result
                // that is not an Iterable fails the cast on the next line.
                ObjectHelper.requireNonNull(result, "The mapper returned a null Iterable")
                io.reactivex.internal.operators.completable.o_2(result as Iterable<*>, 4)
            }
        }
    }

    /**
     * payload must be a RealStore; the five-argument constructor stores the result of
     * StoreBuilder.build() there.
     */
    override fun stream(request: StoreReadRequest): ResponseFlow {
        return (this@TaskDispatcher.payload as RealStore).stream(request)
    }

    /**
     * Only VerticalVideoTrack gets tags, and any other track returns an empty map. The tags repeat
     * the same slugs and title under three key prefixes.
     */
    override fun getCustomTags(
        track: Track,
        errorType: String?,
        deviceId: String
    ): Map<String, Any?> {
        if (track !is VerticalVideoTrack) {
            return emptyMap()
        }
        val tags = HashMap<String, Any?>()
        tags["Conviva.playerName"] = "Liskov App Android"

        val channelSlug = track.channelSlug
        val videoSlug = track.videoSlug
        val videoTitle = track.title
        tags["Conviva.isLive"] = track.isLive
        tags["Conviva.assetName"] = videoTitle
        // A null stream URL is reported as an empty string, not left out.
        tags["Conviva.streamUrl"] = track.streamUrl() ?: ""
        // The duration is divided by 1000 before it is reported; for example, 90000 becomes 90.
        tags["Conviva.duration"] = track.duration / 1000

        // The video slug serves as the item id, and the channel slug serves as both the playlist
        // id and the collection id.
        tags["c3.cm.id"] = videoSlug
        tags["c3.cm.contentType"] = track.contentType.value
        tags["c3.cm.categoryType"] = "Video"
        tags["c3.cm.showTitle"] = videoTitle

        tags["econ.id"] = videoSlug
        tags["econ.title"] = videoTitle
        tags["econ.isStream"] = true
        tags["econ.playlistId"] = channelSlug
        tags["econ.contentCategory"] = "Vertical Video"
        tags["econ.collectionId"] = channelSlug

        // payload must be a ScreenManagerImpl, even though the matching constructor accepts any
        // ScreenManager. Only the three listed screen names are reported; any other screen leaves
        // econ.screenName out.
        val screen: String? = when ((payload as ScreenManagerImpl).currentScreen) {
            "home" -> "home"
            "video" -> "video"
            "video_insider" -> "video_insider"
            else -> null
        }
        if (screen != null) {
            tags["econ.screenName"] = screen
        }
        return tags
    }

    /**
     * Encodes a value as JSON using the encoders and null-handling setting from the
     * JsonEncoderConfig payload, and returns the text collected in the StringWriter.
     */
    fun toJsonString(value: Any?): String {
        val writer = StringWriter()
        try {
            val encoderContext = JsonEncoderContext(
                writer,
                (payload as JsonEncoderConfig).objectEncoders,
                (payload as JsonEncoderConfig).valueEncoders,
                (payload as JsonEncoderConfig).fallbackEncoder,
                (payload as JsonEncoderConfig).ignoreNullValues
            )
            encoderContext.add(value)
            encoderContext.finish()
            // The flush pushes any buffered output into the StringWriter before toString reads it.
            encoderContext.jsonWriter.flush()
        } catch (e: IOException) {
            // The writer does not throw IOExceptions.
        }
        return writer.toString()
    }

    /**
     * Runs only while the migration's context reference is set and its referent is still alive. It
     * copies cached user attributes to the API, invalidates both caches and deletes the disk
     * cache, then calls d with the migration followed by a. Otherwise only a is called.
     */
    override fun r(emitter: io.talbelia.internal.operators.observable.a_2) {
        val migration = payload as UserAttributesMigration
        val contextReference = migration.contextReference as WeakReference<*>?
        if (contextReference != null && contextReference.get() != null) {
            val attributes = UserAttributesCache.getAll()
            if (attributes != null) {
                for (entry in attributes.entries) {
                    // Every key and value must be a String, or the cast throws partway through the
                    // copy.
                    UserAttributesApi.setUserAttribute(entry.key as String, entry.value as String)
                }
            }
            val memoryCache = CacheManager.getInstance()
                .getCache("user_attributes_memory_cache")
            // The memory cache is only invalidated, while the disk cache below is both invalidated
            // and deleted.
            memoryCache?.let { CacheManager.getInstance().invalidateCache(it.id) }
            val diskCache = CacheManager.getInstance()
                .getCache("user_attributes_disk_cache")
            if (diskCache != null) {
                CacheManager.getInstance().invalidateCache(diskCache.id)
                CacheManager.deleteCache(diskCache)
            }
            emitter.d(migration)
            emitter.a()
        } else {
            emitter.a()
        }
    }

    /**
     * Searches the package fragments of the class's package in provider order, asks only
     * deserialized fragments, and returns the first non-null result, or null when none matches.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val provider = payload as PackageFragmentProvider
        for (fragment in PackageFragmentProviders.packageFragments(provider, classId.packageFqName)) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * payload is the settings File set by the OpfNode constructor. Returns the parsed JSON, or
     * null when the file is missing or any exception occurs; every failure is logged, and closing
     * is attempted in the finally block.
     */
    fun readCachedSettings(): JSONObject? {
        // The debug message is written only when the tag is loggable at DEBUG level.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            LogInstrumentation.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var inputStream: FileInputStream? = null
        try {
            val settingsFile = payload as File

            if (settingsFile.exists()) {
                inputStream = FileInputStream(settingsFile)
                val settingsJson =
                    JSONObject(CommonUtils.streamToString(inputStream))
                return settingsJson
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    LogInstrumentation.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
        } catch (e: Exception) {
            LogInstrumentation.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            CommonUtils.closeOrLog(
                inputStream,
                "Error while closing settings cache file."
            )
        }
    }


    companion object {
        // Throws the cast failure for the first element if the list is not empty.
        @JvmStatic
        fun checkEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw CastFailures.fromNextElement(iterator)
            }
        }

    }

    /**
     * payload must be the WeeklyRepository from the id-1 constructor; the edition's Result is
     * returned as it is.
     */
    suspend fun fetchByKey(key: String): Result<*> {
        return (this.payload as WeeklyRepository).fetchEdition(key)
    }

    /**
     * payload must be an ArrayList, which the taskId-only constructor provides for every id except
     * 12, 15 and 22. A SimpleFormat is appended, a CompositeFormat is flattened into its parts in
     * order, and any other format is ignored.
     */
    fun addFormat(format: Format) {
        val formats = payload as ArrayList<Any?>
        if (format is SimpleFormat) {
            formats.add(format)
            return
        }
        if (format is CompositeFormat) {
            for (part in format.parts as List<SimpleFormat>) {
                formats.add(part)
            }
        }
    }

    /**
     * Records a media_impression event with origin "auto", passing the impression's screen,
     * section, component and position, and the edition id after IdFormatter has formatted it.
     */
    suspend fun trackMediaImpression(impression: MediaImpression) {
        val useCase = payload as TrackMediaEventUseCase
        useCase.track(
            MediaEvent(
                "media_impression",
                MediaReference(impression.media),
                impression.screenName,
                "auto",
                impression.sectionName,
                impression.componentName,
                IdFormatter.format(impression.media.editionId),
                position = impression.position
            )
        )
    }

    /**
     * Only trackable content whose type is "podcast" is saved; any other content returns at once.
     * The save runs on the repository's ioDispatcher, and the call suspends until it finishes.
     */
    suspend fun onContentPlayed(content: Content) {
        if (!ContentRules.isTrackable(content)) {
            return
        }
        if (content.type != "podcast") {
            return
        }
        // The repository must be a PodcastRepositoryImpl, because its ioDispatcher is needed.
        val repository = (payload as PodcastRepository) as PodcastRepositoryImpl
        withContext(repository.ioDispatcher) {
            repository.saveRecentlyPlayed(content)
        }
    }

    /**
     * Updates the CoordinatorLayout held in payload only when the insets differ from the last ones
     * seen, and always returns the original insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
        val impl = insets.impl
        val layout = payload as CoordinatorLayout
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets
            // Example: a top inset of 24 turns the status-bar background on, so willNotDraw is
            // false. With a top inset of 0 and no background, willNotDraw becomes true and drawing
            // is skipped.
            val drawStatusBarBackground = insets.topInset() > 0
            layout.mDrawStatusBarBackground = drawStatusBarBackground
            layout.setWillNotDraw(!drawStatusBarBackground && layout.background == null)
            // Children are offered the insets only when they are not already consumed, and each
            // fitting child with a behavior receives what the previous behavior returned.
            if (!impl.isConsumed()) {
                var childInsets = insets
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    val behavior = (child.layoutParams as CoordinatorChildParams).behavior
                    // Let the behavior apply the insets, and stop once they were consumed
                    if (child.fitsSystemWindows && behavior != null) {
                        childInsets = behavior.onApplyWindowInsets(layout, child, childInsets)
                        if (childInsets.impl.isConsumed()) {
                            break
                        }
                    }
                }
            }
            // Layout is requested only after a real change, because equal insets skip the whole
            // block.
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Sets taskId 29 with the AppConfigs as payload.
     */
    constructor(configs: AppConfigs) : this(
        payload = configs,
        taskId = 29
    )

    constructor(feedRepository: FeedRepository) : this(
        payload = feedRepository,
        taskId = 23
    )

    constructor(repository: SyncRepository) : this(
        payload = repository,
        taskId = 24
    )

    constructor(podcastRepository: PodcastRepository) : this(
        payload = podcastRepository,
        taskId = 21
    )

    /**
     * Builds a store for taskId 27. payload stays null until the last line of the body assigns the
     * built store, which stream then uses.
     */
    constructor(
        graphQlService: GraphQlService,
        podcastsDao: PodcastsDao,
        podcastRemoteKeysDao: PodcastRemoteKeysDao,
        podcastEpisodesRepository: PodcastEpisodesRepository,
        contentRepository: ContentRepository
    ) : this(
        null,
        27
    ) {
        // The fetcher requests each key's podcasts from the GraphQL service.
        val fetcher = Fetcher.of { key -> graphQlService.fetchPodcasts(key) }
        // The lambdas read podcasts for a key from the DAO, save a fetched page together with the
        // remote-keys DAO and both repositories, and delete every podcast; the third argument is
        // null.
        val sourceOfTruth = com.google.firebase.messaging.r_2(
            { key -> podcastsDao.observePodcasts(key) },
            { key, response ->
                podcastsDao.savePage(key, response, podcastRemoteKeysDao, contentRepository, podcastEpisodesRepository)
            },
            null,
            { podcastsDao.deleteAll() }
        )
        payload = StoreBuilder(fetcher, sourceOfTruth).build()
    }

    constructor(packageFragmentProvider: PackageFragmentProvider) : this(
        payload = packageFragmentProvider,
        taskId = 20
    )

    constructor(authRepository: AuthRepository) : this(
        payload = authRepository,
        taskId = 19
    )

    /**
     * Points payload at the settings file in the node's root directory for readCachedSettings,
     * with taskId 18.
     */
    constructor(node: OpfNode) : this(File(node.rootDir as File, "com.crashlytics.settings.json"), 18)

    constructor(getExperimentBooleanUseCase: GetExperimentBooleanUseCase) : this(
        payload = getExperimentBooleanUseCase,
        taskId = 9
    )

    constructor(trackMediaEventUseCase: TrackMediaEventUseCase) : this(
        payload = trackMediaEventUseCase,
        taskId = 6
    )

    /**
     * The four-entry map becomes the payload read by getProperties, with taskId 8.
     */
    constructor(errorMessage: String, contentEditionId: String?) : this(
        payload = mapOf(
            "event_name" to "pdf_render_error",
            "event_type" to "pdf",
            "error_message" to errorMessage,
            "content_edition_id" to contentEditionId
        ),
        8
    )

    constructor(weeklyRepository: WeeklyRepository) : this(
        payload = weeklyRepository,
        taskId = 1
    )

    constructor(screenManager: ScreenManager) : this(
        payload = screenManager,
        taskId = 28
    )

    /**
     * Only the taskId is given here, and the payload follows from it. Id 12 gets an AtomicInteger
     * starting at 0, 15 the DefaultCallback singleton and 22 null; every other id gets a new empty
     * ArrayList.
     */
    constructor(taskId: Int) : this(
        payload = when (taskId) {
            12 -> AtomicInteger(0)
            15 -> DefaultCallback.INSTANCE
            22 -> null
            else -> ArrayList<Any?>()
        },
        taskId = taskId
    )

    constructor(configService: ConfigService) : this(
        payload = configService,
        taskId = 25
    )

    constructor(getFeatureFlagUseCase: GetFeatureFlagUseCase) : this(
        payload = getFeatureFlagUseCase,
        taskId = 7
    )

}
