/*
 * Wraps one untyped delegate and implements many unrelated callback, factory and event interfaces,
 * with each method casting that delegate to the one type it needs. The constructor used decides
 * which methods work: each secondary constructor stores its argument, a kind-selected object or a
 * built map as the delegate, and a method whose cast does not match throws ClassCastException. The
 * only state is the delegate, plus a companion singleton built lazily from kind 0. Some methods
 * ignore the delegate entirely and return fixed values or build fresh objects, and several drawing
 * methods share the same canvas-through-delegate path.
 */
package app.util3

import adapter.Adapter
import adapter.AdapterFactory
import adapterinput.AdapterContext
import adapters.AdapterSource
import adslog.AdsLogger
import ai.belmetor.library.networkv2.NetworkManager
import allowance.FreeArticleAllowanceLimitService
import analytics.AnalyticsEvent
import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager2.widget.ViewPager2
import animation.DecaySpec
import animation.createAnimationState
import app.audio.track.ReadPositionEntity
import app.concurrent.tasks.Valued
import app.context.ContextProperties
import app.dispatch4.AnalyticsRuntime
import app.dispatch4.DeepLinkResponseHandler
import app.video.track.VideoRequest
import attachments.RequestFields
import breadcrumbs.AnalyticsEventLogger
import broadcast.BroadcastHelper
import bug.BugReport
import bugreporting.BugReportingSettings
import bugreporting.SettingsStore
import build.BuildState
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.k_2
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper
import com.google.android.gms.internal.ads.oh0_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.firebase.perf.metrics.Trace
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welredor.android.EventProperties
import commands.ViewCommand
import app.bundler.SdkCore
import counters.CounterEntry
import crash.CrashEventSink
import descriptors.ClassEntry
import descriptors.Classifier
import drawing.DrawState
import encode.DataEncoder
import encode.EncodeOptions
import fling.ApproachAnimator
import fling.FlingResult
import fling.animateDecay
import graph.NeighborSource
import graphics.GraphicsErrors
import io.reactivex.functions.Predicate
import io.reactivex.functions.o_2
import io.reactivex.m
import loader.AssetFetcherFactory
import loader.AssetPathLoader
import loader.DataLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import log.AppLog
import logging.SdkLogger
import metrics.TraceRecord
import metrics.TraceRecordBuilder
import onboarding.OnboardingRepository
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overlay.OverlayCallbacks
import paging.PageAccessibility
import paywall.AllowanceRemaining
import paywall.ArticleAccessEvent
import paywall.NotApplicable
import pdf.ReadPositionUpdate
import platform.PlatformServices
import platform.PlatformTask
import playlist.StopAndClearPlaylistUseCase
import prefs.Preference
import prefs.SharedPreference
import readposition.WeeklyPdfReadPositionDao
import readposition.q1
import reflect.ClassMapper
import remote.RemoteOverlayCallback
import reporting.RequestStateAttacher
import requests.Request
import requests.RequestBuilder
import requests.RequestParameter
import scroll.ScrollSession
import sessions.SessionEntry
import settings.FloatingButtonPosition
import state.StateItem
import subscription.SubscriptionChange
import tracking.TrackedEvent
import types.TypeRef
import events.ScreenEvent
import app.video.VideoRepository
import videos.VideoCollection
import videos.VideoCollectionsResult
import work.WorkScheduler
import wrapping.WrappedAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The single field holds everything the methods work on; it is never reassigned, so a holder keeps
 * serving one role for its lifetime.
 */
class ObfuscatedDelegateHolder(
    @JvmField
    val delegate: Any?,
) : PlatformTask,
    CrashEventSink,
    Valued,
    DeepLinkResponseHandler,
    NeighborSource,
    ApproachAnimator,
    OverlayCallbacks,
    TrackedEvent,
    LoaderFactory,
    AssetFetcherFactory,
    DataEncoder,
    Predicate<Any>,
    o_2<Any, Any>,
    AnalyticsEvent,
    ViewCommand,
    AdapterFactory {

    /**
     * Picks the delegate by kind. For example, 10 gives an empty LinkedHashMap for
     * createPropertiesMap, and 24 gives an AtomicReference starting at NOT_BUILT for
     * getBuildState. Any other value, including the 0 used by getInstance, gives a NetworkManager.
     */
    constructor(kind: Int) : this(
        when (kind) {
            1 -> PlatformServices.create()
            10 -> LinkedHashMap<Any?, Any?>()
            24 -> AtomicReference(BuildState.NOT_BUILT)
            else -> NetworkManager.newInstance()
        },
    )

    constructor(sharedPreferences: SharedPreferences) : this(sharedPreferences as Any?)

    /**
     * The wrapper is dropped and only the callback is kept, so the overlay callbacks below forward
     * to it; a null callback makes them no-ops.
     */
    constructor(wrapper: HsdpDeepLinkServiceWrapper?, callback: RemoteOverlayCallback?) : this(callback as Any?)

    constructor(value: JSONArray) : this(value as Any?)

    constructor(onboardingRepository: OnboardingRepository) : this(onboardingRepository as Any?)

    constructor(videoRepository: VideoRepository) : this(videoRepository as Any?)

    constructor(weeklyPdfReadPositionDao: WeeklyPdfReadPositionDao) : this(weeklyPdfReadPositionDao as Any?)

    constructor(stopAndClearPlaylistUseCase: StopAndClearPlaylistUseCase) : this(stopAndClearPlaylistUseCase as Any?)

    constructor(workManager: WorkScheduler) : this(workManager as Any?)

    constructor(solviRenAllowanceLimitService: FreeArticleAllowanceLimitService) :
        this(solviRenAllowanceLimitService as Any?)

    /**
     * Only the container is stored; the compose view is not kept anywhere.
     */
    constructor(container: FrameLayout?, composeView: ComposeView?) : this(container as Any?)

    /**
     * Builds the edition-opened event properties that getProperties returns; getEventName reports
     * the same event name without reading this map.
     */
    constructor(
        contentEditionId: String?,
        contentPublishDate: String?,
        isFirstOpenForEdition: Boolean,
        pdfRegion: String?,
    ) : this(
        mapOf(
            "event_name" to "epaper_edition_opened",
            "event_type" to "pdf",
            "content_edition_id" to contentEditionId,
            "edition_type" to "weekly",
            "content_publish_date" to contentPublishDate,
            "is_first_open_for_edition" to isFirstOpenForEdition,
            "pdf_region" to pdfRegion,
        ) as Any?,
    )

    /**
     * A RemoteException from the remote side is logged and swallowed so it never reaches the
     * caller; a null delegate makes the call do nothing.
     */
    override fun onError(bundle: Bundle?) {
        val callback = delegate as RemoteOverlayCallback?
        if (callback != null) {
            try {
                callback.onError(bundle)
            } catch (e: RemoteException) {
                AdsLogger.logError("RemoteException in onError", e)
            }
        }
    }

    /**
     * A save is reported to the callback as onDismissed, with the same null and RemoteException
     * handling as onError.
     */
    override fun onSave(bundle: Bundle?) {
        val callback = delegate as RemoteOverlayCallback?
        if (callback != null) {
            try {
                callback.onDismissed(bundle)
            } catch (e: RemoteException) {
                AdsLogger.logError("RemoteException in onDismissed", e)
            }
        }
    }

    /**
     * A create is reported to the callback as onShown, with the same null and RemoteException
     * handling.
     */
    override fun onCreate(bundle: Bundle?) {
        val callback = delegate as RemoteOverlayCallback?
        if (callback != null) {
            try {
                callback.onShown(bundle)
            } catch (e: RemoteException) {
                AdsLogger.logError("RemoteException in onShown", e)
            }
        }
    }

    /**
     * Both casts are unchecked generic casts, so a list holding the wrong element type passes here
     * and fails only later, when the elements are used.
     */
    override fun apply_2(observable: Any): Any {
        return m.zipIterable(observable as List<m<Any>>, delegate as o_2<Array<Any?>, Any>, false, m.bufferSize())
    }

    /**
     * Keeps only supertypes whose declaration's original is a ClassEntry, preferring the mapper's
     * result and falling back to the unmapped class when the mapper returns null. Order follows
     * the supertypes, and with no supertypes the list is empty.
     */
    override fun collectSuperclassDescriptors(current: Any): Iterable<*> {
        val mapper = delegate as ClassMapper
        val classifier: Classifier = current as ClassEntry
        val supertypes: Collection<*> = classifier.typeHead.supertypes
        val superclasses = ArrayList<ClassEntry>()
        for (type in supertypes as Iterable<TypeRef>) {
            val declaration = type.head.declaration
            var mapped: ClassEntry? = null
            val original = declaration?.original
            val superclass = original as? ClassEntry
            if (superclass != null) {
                mapped = mapper.mapClass(superclass)
                if (mapped == null) {
                    mapped = superclass
                }
            }
            if (mapped != null) {
                superclasses.add(mapped)
            }
        }
        return superclasses
    }

    /**
     * Ignores the delegate and builds the fetcher from the given asset manager and path alone.
     */
    override fun createDataFetcher(assetManager: AssetManager, path: String): e_2 {
        return k_2(assetManager, path, 1)
    }

    /**
     * Each call asks the delegate source for a new adapter for this context and wraps it.
     */
    override fun createAdapter(context: AdapterContext): Adapter {
        return WrappedAdapter((delegate as AdapterSource).create(context))
    }

    /**
     * The decay starts from an animation state at 0 with the fling velocity, and the delegate
     * supplies the decay spec; the offset is passed through unchanged.
     */
    override suspend fun computeFlingResult(
        scope: ScrollSession,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): FlingResult {
        return animateDecay(scope, offset, createAnimationState(0.0f, velocity), delegate as DecaySpec, onAnimationStep)
    }

    /**
     * Handles the deferred deep link reply. It marks the link as retrieved, checks that some
     * installed activity can open it, logs a campaign event, stores it in shared preferences and
     * then broadcasts a deep link action.
     */
    override fun onDeepLinkResponse(code: Int, error: Throwable?, body: ByteArray?) {
        val runtime = delegate as AnalyticsRuntime
        val log = runtime.log
        // Only 200, 204 and 304 continue. For example, a 500 logs the warning and returns, while a
        // 304 with no error is treated like a success.
        if (code != 200 && code != 204) {
            if (code != 304) {
                AnalyticsRuntime.ensureLogger(log)
                log.warning.log("Network Request for Deferred Deep Link failed. response, exception", code, error)
                return
            }
        }
        // An accepted code that still carries an error skips everything below and ends in the
        // failure warning at the bottom.
        if (error == null) {
            val prefs = runtime.prefs
            AnalyticsRuntime.ensureInitialized(prefs)
            // The retrieved flag is set before the body is checked, so an empty or unparsable
            // reply still counts as retrieved and is not fetched again on that basis.
            prefs.deepLinkRetrieved.set(true)
            // A null or zero-length body ends with the verbose "response empty" log.
            if (body != null && body.size != 0) {
                val response = String(body)
                try {
                    val json = JSONObject(response)
                    // A missing key yields an empty string, which is handled the same as an empty
                    // deep link.
                    val deepLink = json.optString("deeplink", "")
                    if (TextUtils.isEmpty(deepLink)) {
                        AnalyticsRuntime.ensureLogger(log)
                        log.verbose.log("Deferred Deep Link is empty.")
                        return
                    }
                    val gclid = json.optString("gclid", "")
                    val gbraid = json.optString("gbraid", "")
                    val adSource = json.optString("gad_source", "")
                    // A missing timestamp defaults to 0.0 and is still stored.
                    val timestamp = json.optDouble("timestamp", 0.0)
                    val bundle = Bundle()
                    val component = runtime.deepLinkComponent
                    AnalyticsRuntime.ensureInitialized(component)
                    val owner = component.runtime as AnalyticsRuntime
                    if (!TextUtils.isEmpty(deepLink)) {
                        val context: Context = owner.context
                        // The link counts as valid only if at least one activity resolves a VIEW
                        // intent for its URI; otherwise the validation warning further down is
                        // logged.
                        val activities: List<ResolveInfo>? = context.packageManager
                            .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                        if (activities != null && !activities.isEmpty()) {
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid)
                            }
                            if (!TextUtils.isEmpty(adSource)) {
                                bundle.putString("gad_source", adSource)
                            }
                            // gclid is always put, even when empty, while gbraid and gad_source
                            // are added only when non-empty.
                            bundle.putString("gclid", gclid)
                            bundle.putString("_cis", "ddp")
                            // The campaign event is logged before the link is persisted, so it is
                            // recorded even if storing fails afterwards.
                            runtime.eventLogger.logEventInternal("auto", bundle, "_cmp")
                            if (TextUtils.isEmpty(deepLink)) {
                                return
                            }
                            try {
                                val editor = context.getSharedPreferences(
                                    "google.analytics.deferred.deeplink.prefs",
                                    0,
                                ).edit()
                                editor.putString("deeplink", deepLink)
                                // The timestamp is stored as the raw bits of the double.
                                editor.putLong("timestamp", timestamp.toRawBits())
                                // commit writes synchronously; a false result returns without
                                // broadcasting.
                                if (!editor.commit()) {
                                    return
                                }
                            } catch (e: RuntimeException) {
                                val persistLog = (component.runtime as AnalyticsRuntime).log
                                AnalyticsRuntime.ensureLogger(persistLog)
                                persistLog.error.log(e, "Failed to persist Deferred Deep Link. exception")
                                return
                            }
                            // The broadcast is reached only after the link has been stored
                            // successfully.
                            val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                            val broadcastContext: Context = owner.context
                            // Below API 34 a plain broadcast is sent; from 34 on, the broadcast
                            // carries an options bundle from BroadcastHelper.configure.
                            if (Build.VERSION.SDK_INT < 34) {
                                broadcastContext.sendBroadcast(intent)
                                return
                            }
                            BroadcastHelper.sendBroadcastWithOptions(
                                broadcastContext,
                                intent,
                                BroadcastHelper.configure(BroadcastOptions.makeBasic()).toBundle(),
                            )
                            return
                        }
                    }
                    AnalyticsRuntime.ensureLogger(log)
                    log.warning.log(gclid, gbraid, deepLink, "Deferred Deep Link validation failed. gclid, gbraid, deep link")
                    return
                } catch (e: JSONException) {
                    AnalyticsRuntime.ensureLogger(log)
                    log.error.log(e, "Failed to parse the Deferred Deep Link response. exception")
                }
                return
            }
            AnalyticsRuntime.ensureLogger(log)
            log.verbose.log("Deferred Deep Link response empty.")
            return
        }
        AnalyticsRuntime.ensureLogger(log)
        log.warning.log("Network Request for Deferred Deep Link failed. response, exception", code, error)
    }

    /**
     * Copies the input stream into the file in chunks of up to 65536 bytes until read returns -1.
     * The input stream is not closed here.
     */
    override fun writeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean {
        val input = data as InputStream
        val arrayPool = delegate as oh0_2
        val buffer = arrayPool.d(ByteArray::class.java, 65536) as ByteArray
        // success becomes true only after every chunk was written and the close succeeded; any
        // IOException leaves it false.
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                LogInstrumentation.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closing again here covers the error path, where the stream may still be open; an
            // exception from this close is ignored.
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            // The buffer taken from the delegate is passed back to it on every path, including
            // failures.
            arrayPool.h(buffer)
        }
        return success
    }

    override fun getProperties_2(): EventProperties {
        return delegate as EventProperties
    }

    /**
     * Returns a fixed headline string; getUrl below likewise returns a fixed address, and neither
     * reads the delegate.
     */
    override fun getTitle(): String {
        return "America's AI labs are under threat from cheap Chinese rivals"
    }

    override fun getUrl(): String {
        return "https://www.news.example/business/2026/07/21/americas-ai-labs-are-under-threat-from-cheap-chinese-rivals"
    }

    /**
     * Works only for holders built from a JSONArray.
     */
    override fun getValue(): Any {
        return delegate as JSONArray
    }

    /**
     * Each call creates a new preference over the delegate SharedPreferences, with the given key
     * and default.
     */
    fun createPreferenceStore(defaultValue: Any?, key: String): Preference {
        return SharedPreference(delegate as SharedPreferences, key, defaultValue)
    }

    /**
     * Needs the map delegate from kind 10; the other three arguments are always null.
     */
    fun createPropertiesMap(): ContextProperties {
        return ContextProperties(delegate as LinkedHashMap<String, Any?>, null, null, null)
    }

    /**
     * Turns the delegate Trace into a record with name, timing, counters, attributes and sessions.
     */
    fun buildTraceMetric(): TraceRecord {
        val builder: TraceRecordBuilder = TraceRecord.newBuilder()
        val trace = delegate as Trace
        builder.setName(trace.d)
        builder.setStartTime(trace.k.a)
        builder.setDuration(trace.k.c(trace.l))
        for (counter in trace.e.values as Collection<CounterEntry>) {
            val name = counter.name
            // Each counter is recorded under its name, using its count at the moment it is read.
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = trace.h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Each subtrace is wrapped in a new holder and built recursively, so nested
                // subtraces at any depth are included.
                builder.addSubtrace(ObfuscatedDelegateHolder(subtrace).buildTraceMetric())
            }
        }
        builder.putAllAttributes(trace.attributes)
        val sessions: List<SessionEntry>
        // The session list is copied while holding a lock on that list object, and null entries
        // are dropped. Concurrent changes therefore cannot alter the copy while it is being built.
        synchronized(trace.g) {
            val nonNullSessions = ArrayList<SessionEntry>()
            for (session in trace.g as List<SessionEntry?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions)
        }
        val records = SessionEntry.buildSessionRecords(sessions)
        // When no session records can be built, the record carries no sessions.
        if (records != null) {
            builder.addAllSessions(records.asList())
        }
        return builder.build() as TraceRecord
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (delegate as DrawState).canvas().clipRect(left, top, right, bottom, clipOp)
    }

    /**
     * Reads the current value of the reference created for kind 24.
     */
    fun getBuildState(): BuildState {
        return (delegate as AtomicReference<BuildState>).get()
    }

    /**
     * The next index comes from the pager passed in, but the move is applied to the delegate's
     * target pager, and only when its flag allows. True is returned either way.
     */
    override fun advancePage(view: View): Boolean {
        val pager = view as ViewPager2
        val accessibility = delegate as PageAccessibility
        val nextItem = pager.currentItem + 1
        val target = accessibility.target as ViewPager2
        if (target.s) {
            target.c(nextItem, true)
        }
        return true
    }

    override fun getEventName(): String {
        return "epaper_edition_opened"
    }

    /**
     * Events that are not article access give NotApplicable; otherwise the limit is fetched with
     * the flag set to true.
     */
    suspend fun allowanceStatusWithFlagSet(event: ScreenEvent): Any {
        if (event !is ArticleAccessEvent) {
            return NotApplicable
        }
        val limit = (delegate as FreeArticleAllowanceLimitService).fetchLimit(true)
        return AllowanceRemaining(limit)
    }

    /**
     * Same as above, but the limit is fetched with the flag set to false.
     */
    suspend fun allowanceStatusWithFlagCleared(event: ScreenEvent): Any {
        if (event !is ArticleAccessEvent) {
            return NotApplicable
        }
        val limit = (delegate as FreeArticleAllowanceLimitService).fetchLimit(false)
        return AllowanceRemaining(limit)
    }

    /**
     * Does nothing until SdkCore reports being built; after that it stores the position, null
     * included, as the floating button position.
     */
    override fun run_2() {
        val position = delegate as FloatingButtonPosition?
        SdkCore.getInstance()
        if (!SdkCore.isBuilt()) {
            return
        }
        SdkLogger.verbose("BELMETOR-BR", "setVideoRecordingFloatingButtonPosition: $position")
        BugReportingSettings.getInstance()
        SettingsStore.getInstance().floatingButtonPosition = position
    }

    /**
     * Shrinks the drawing area by the insets and moves the origin to the top-left inset.
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val state = delegate as DrawState
        val canvas = state.canvas()
        // The size is packed as two float bit patterns: width in the high half, height in the low half.
        val width = Float.fromBits((state.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((state.size() and 0xffffffffL).toInt()) - (bottom + top)
        val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        // A negative width or height, or a NaN, throws before either the size or the canvas
        // changes.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            GraphicsErrors.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        state.setSize(size)
        canvas.translate(left, top)
    }

    /**
     * Reads from the delegate AssetManager and passes this holder along to the loader.
     */
    override fun createFetcher(registry: LoaderRegistry): DataLoader {
        return AssetPathLoader(0, delegate as AssetManager, this)
    }

    suspend fun saveReadPosition(update: ReadPositionUpdate) {
        val dao = delegate as WeeklyPdfReadPositionDao
        val editionId = update.editionId
        val page = update.page
        // The stored time is taken when the call runs, not when the write completes.
        val timestamp = System.currentTimeMillis()
        val entity = ReadPositionEntity(page, editionId, timestamp)
        // The coroutine suspends only if the call given the continuation reports suspension;
        // otherwise the function returns right away.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.G(continuation, dao.database, false, true, q1(8, dao, entity))
        }
    }

    /**
     * True only when the value is an instance of the delegate Class; a null delegate fails the
     * cast.
     */
    override fun test(value: Any): Boolean {
        return (delegate as Class<*>).isInstance(value)
    }

    suspend fun handleSubscriptionChange(change: SubscriptionChange) {
        try {
            val current = change.current
            val previous = change.previous
            // Identity comparison: the same tier object on both sides logs nothing.
            if (current !== previous) {
                // A higher previous rank is a downgrade and clears the audio queue. For example,
                // rank 2 to rank 1 clears the queue, while any other change, equal ranks included,
                // is logged as an upgrade.
                if (previous.rank > current.rank) {
                    AppLog.forest.info("Subscription downgrade detected, clearing audio queue [$previous -> $current]")
                    (delegate as StopAndClearPlaylistUseCase).execute()
                } else {
                    AppLog.forest.debug("Subscription upgrade detected [$previous -> $current]")
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from clearing the queue, is logged here and not
            // rethrown.
            AppLog.forest.error(e, "Error checking subscription downgrade")
        }
    }

    suspend fun loadVideoCollections(request: VideoRequest): Result<VideoCollectionsResult> {
        val result = (delegate as VideoRepository).fetchCollections(request.flag)
        // A failed fetch passes through unchanged. On success, collections without videos are
        // dropped, order and the loaded error are kept, and an exception during mapping becomes a
        // failure.
        return result.mapCatching { loaded ->
            val collections = loaded.collections as Iterable<*>
            val nonEmpty = ArrayList<VideoCollection>()
            for (item in collections) {
                val collection = item as VideoCollection
                if (!collection.videos.isEmpty()) {
                    nonEmpty.add(collection)
                }
            }
            VideoCollectionsResult(loaded.error, nonEmpty)
        }
    }

    // The pivot is packed as two float bit patterns: x in the high half, y in the low half.
    fun rotate(degrees: Float, pivot: Long) {
        // Moves to the pivot, rotates, then moves back, so the rotation turns around the pivot and
        // not around the origin. For example, rotating around the point (10, 20) leaves that point
        // fixed.
        val canvas = (delegate as DrawState).canvas()
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    /**
     * Logs the bundle with origin "clx" under event name "_ae".
     */
    override fun logAnalyticsEvent(bundle: Bundle) {
        (delegate as AnalyticsEventLogger).logEvent("clx", bundle, "_ae")
    }

    /**
     * Scales around the pivot using the same move, transform and move-back order. For example,
     * with scaleX 2 and pivot x 10, a point at 15 ends at 20.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (delegate as DrawState).canvas()
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun translate(left: Float, top: Float) {
        (delegate as DrawState).canvas().translate(left, top)
    }

    /**
     * Works only for the event map built by the four-argument constructor; the cast is unchecked.
     */
    override fun getProperties(): Map<String, Any?> {
        return delegate as Map<String, Any?>
    }

    companion object {
        /**
         * Public and mutable; getInstance fills it on first use.
         */
        @JvmField
        var instance: ObfuscatedDelegateHolder? = null

        @JvmStatic
        fun getInstance(): ObfuscatedDelegateHolder {
            // The lock makes concurrent first calls create only one holder; later calls return
            // that same kind-0 instance.
            return synchronized(ObfuscatedDelegateHolder::class.java.name) {
                if (instance == null) {
                    instance = ObfuscatedDelegateHolder(0)
                }
                instance!!
            }
        }

        @JvmStatic
        fun buildStateLogRequest(report: BugReport): Request {
            val builder = RequestBuilder()
            builder.endpoint = "/bugs/:bug_token/state_logs"
            builder.method = "POST"
            // State is attached before the endpoint and parameters are set, and before items are
            // added.
            RequestStateAttacher.attach(builder, report.state)
            val token = report.token
            if (token != null) {
                // The token replaces the placeholder in the path template; without a token, the
                // template stays as it is.
                builder.endpoint = "/bugs/:bug_token/state_logs".replace(Regex(":bug_token"), token)
            }
            val items = report.state?.collectItems(true)
            if (items != null) {
                for (entry in items) {
                    val item = entry as StateItem
                    val key = item.key
                    // Items with a null key or a null value are skipped rather than sent as empty
                    // parameters.
                    if (key != null) {
                        val value = item.value
                        if (value != null) {
                            builder.addParameter(RequestParameter(key, value))
                        }
                    }
                }
            }
            val viewHierarchy = report.viewHierarchy
            // The view hierarchy field is added only when the report has one.
            if (viewHierarchy != null) {
                RequestFields.addField("view_hierarchy", viewHierarchy, builder)
            }
            return builder.build()
        }
    }
}
