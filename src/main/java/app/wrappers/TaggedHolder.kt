/*
 * Wraps one untyped value together with an integer kind, and lets a single object serve many
 * roles: Consumer, font applier, content-info builder, measurement session tracker, HTTP envelope
 * sender, depth-sorted node set and more. Each constructor picks a kind for the value it receives,
 * and each method casts value to the type it needs, so calling a method on a holder built for
 * another role throws ClassCastException. The measurement methods share state through the core's
 * prefs: n and o decide whether a session has expired, and p starts a new one and clears the
 * expired flag.
 */
package app.wrappers

import ai.belmetor.bug.BugPlugin
import ai.belmetor.bug.r_2
import ai.belmetor.library.core.plugin.a_2
import ai.belmetor.library.core.plugin.f_2

import analytics4.AnalyticsRepository

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.graphics.Region
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContentInfo

import backup.BackupListenerProvider

import blocks.QueryBlock

import bodies.RequestBodyProvider

import bugreporting.BugReportingStateHandler

import callbacks.Callback

import collapsing.CollapsingTitleHelper

import colors.TintColorSource

import com.google.android.gms.internal.measurement.a4_2

import common.FeatureState
import common.Ids

import compat.ContentInfoApi31

import content.ContentInfoBuilder
import content.ContentPayload

import defaults.DefaultValueFactory

import delegates.Delegate

import diagnostics.Errors

import envelopes.EnvelopeBodyOpener

import app.config4.EnvironmentProvider

import eventdetail.ObserveEventDetailUseCase

import eventlookup.EventLookupParams

import events.DefaultEventRepository
import events.EventRepository

import faq.GetInsiderFaqUseCase

import featureflags.GetFeatureFlagUseCase

import fonts.FontApplier

import holders.ValueHolder

import app.home4.HomeCollectionRepository

import http.ConnectivityInterruptedException
import app.http.HttpMethod
import http.HttpNetworkException
import app.http.HttpRequest
import http.HttpResponse
import http.RequestPolicy

import httpclient.HttpClient

import io.talbelia.functions.Consumer

import java.io.File
import java.io.IOException
import java.net.URL

import kotlinx.coroutines.withContext

import layout.NodeDepthComparator
import layout.NodeTreeSet
import layout.TreeNode

import mappers.DefaultQueryMapper

import measurement.MeasurementComponent
import measurement.MeasurementCore

import options.CallOptions

import paging.PageConfig
import paging.PagedLoader

import pagingfactories.PagingSourceFactoryAdapter

import pagingsources.PlaylistPagingSourceFactory

import platform.PlatformContentInfo

import playlists.PlaylistVideosParams

import queries.Query
import queries.QueryMapper

import session.RequestSession

import settings.SettingsRepository

import taskactions.TaskRunnerAction

import tasks.TaskRunner

import text.Joiner

import transport.EnvelopeRequest
import transport.EnvelopeResponse
import transport.EnvelopeTransportException

import app.coroutine5.VideoRepository

/**
 * Holds a single value whose meaning depends on [kind]; each method casts [value]
 * to the type it expects for the kind it serves.
 */
open class TaggedHolder(
    @JvmField var value: Any?,
    @JvmField var kind: Int,
) : CarouselCollectionItems,
    Consumer<Any?>,
    Delegate,
    FontApplier,
    ContentInfoBuilder {
    /**
     * Fills value from initialValue. For example, kind 11 gets a NodeTreeSet ordered by
     * NodeDepthComparator, kind 21 an empty Region, kind 8 null, and any unlisted kind a lazy
     * built from DefaultValueFactory.
     */
    constructor(kind: Int) : this(initialValue(kind), kind)

    /**
     * Only kind 2 is handled specially. Every other kind treats value as a Callback and passes t
     * to it.
     */
    override fun accept(t: Any?) {
        when (kind) {
            2 -> {
                // The comparison is by identity, so only DISABLED starts the teardown. Any other
                // state is ignored for kind 2.
                if (t === FeatureState.DISABLED) {
                    val handler = value as BugReportingStateHandler
                    // Locking on the handler runs this teardown one thread at a time against other
                    // code that synchronizes on the same handler.
                    synchronized(handler) {
                        r_2.e().h()
                        r_2.e().a = null
                        val taskRunner = handler.taskRunner as TaskRunner
                        // The runner's work is posted as a TaskRunnerAction instead of being run
                        // inline.
                        TaskRunner.post(TaskRunnerAction(taskRunner, 0))

                        // The plugin lookup may yield null, and then the state update is skipped.
                        val plugin: a_2? = f_2.a(BugPlugin::class.java) as BugPlugin?
                        if (plugin != null) plugin.setState(0)
                    }
                }
            }
            else -> {
                (value as Callback).invoke(t)
            }
        }
    }

    @Throws(IOException::class, InterruptedException::class, EnvelopeTransportException::class)
    fun b(request: EnvelopeRequest): EnvelopeResponse {
        // Headers are copied from the envelope, attributes stay empty, and toMap hands the request
        // copies instead of these mutable maps.
        val requestHeaders = mutableMapOf<String, String>()
        val requestAttributes = mutableMapOf<String, String>()
        val method = HttpMethod.POST
        val endpoint = request.url
        requestHeaders += request.headers
        val opener = EnvelopeBodyOpener(request, 16)
        val body = RequestBodyProvider(opener, 11)
        val httpRequest = HttpRequest(
            method,
            endpoint,
            requestHeaders.toMap(),
            requestAttributes.toMap(),
            body,
        )

        val response: HttpResponse
        try {
            val client = value as HttpClient
            response = client.execute(httpRequest, CallOptions(request.options), RequestPolicy.DEFAULT)
        } catch (e: ConnectivityInterruptedException) {
            throw InterruptedException(
                e.message ?: "Transport interrupted while awaiting connectivity",
            )
        } catch (e: HttpNetworkException) {
            throw EnvelopeTransportException(
                "Networking failure during envelope transmission",
                e,
            )
        }
        // Body, headers and status are passed through without changes.
        return EnvelopeResponse(response.body, response.headers, response.status)
    }

    /**
     * If the stored session has expired at the current time, the expired flag is set. A new
     * session starts here only when the process is in the foreground; otherwise the flag stays
     * set, and the next call to o starts the session.
     */
    fun n() {
        val component = value as MeasurementComponent
        component.checkOnWorkerThread()
        val core =
            component.core as MeasurementCore
        val prefs = core.prefs
        MeasurementCore.requirePrefs(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = core.prefs
            MeasurementCore.requirePrefs(currentPrefs)
            currentPrefs.sessionExpired.set(true)
            val runningAppProcessInfo =
                ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed object in place, and importance is read from it
            // afterwards.
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // 100 is the foreground importance level.
            if (runningAppProcessInfo.importance == 100) {
                val logger = core.logger
                MeasurementCore.requireLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                p(System.currentTimeMillis())
            }
        }
    }

    /**
     * Records activity at time l. If the session has expired at l, it is flagged and the session
     * manager resets it. lastActivityTime is then updated, and any expired flag still set, whether
     * from this call or from an earlier n, makes p(l) start a fresh session.
     */
    fun o(l: Long) {
        val component = value as MeasurementComponent
        component.checkOnWorkerThread()
        component.checkInitialized()
        val core =
            component.core as MeasurementCore
        val prefs = core.prefs
        MeasurementCore.requirePrefs(prefs)
        if (prefs.isSessionExpired(l)) {
            MeasurementCore.requirePrefs(prefs)
            prefs.sessionExpired.set(true)
            core.sessionManager().resetSession()
        }
        MeasurementCore.requirePrefs(prefs)
        prefs.lastActivityTime.set(l)
        if (prefs.sessionExpired.get()) {
            p(l)
        }
    }

    /**
     * Does nothing when the core is disabled. The session id is l in whole seconds: l = 5000999 ms
     * gives sessionId 5000. The method stores the id, clears the expired flag and logs a _s event
     * carrying _sid.
     */
    fun p(l: Long) {
        val component = value as MeasurementComponent
        component.checkOnWorkerThread()
        val core =
            component.core as MeasurementCore
        if (core.isEnabled()) {
            val prefs = core.prefs
            MeasurementCore.requirePrefs(prefs)
            prefs.lastActivityTime.set(l)
            // elapsedRealtime is only logged, never stored.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = core.logger
            MeasurementCore.requireLogger(logger)
            logger.verbose.logValue(elapsedRealtime, "Session started, time")
            val sessionId = l / 1000
            val eventLogger = core.eventLogger
            MeasurementCore.requireEventLogger(eventLogger)
            eventLogger.setUserProperty(l, sessionId, "auto", "_sid")
            MeasurementCore.requirePrefs(prefs)
            prefs.sessionId.set(sessionId)
            // Clearing the flag here stops o from starting a new session on every later call.
            prefs.sessionExpired.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementCore.requireEventLogger(eventLogger)
            eventLogger.logEvent(l, bundle, "auto", "_s")
            val s = prefs.featureRollouts.get()
            // The _ssr event is sent only when the stored rollouts string is non-empty.
            if (!TextUtils.isEmpty(s)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", s)
                MeasurementCore.requireEventLogger(eventLogger)
                eventLogger.logEvent(l, bundle2, "auto", "_ssr")
            }
        }
    }

    /**
     * Uses a fresh DefaultQueryMapper for each call.
     */
    suspend fun g(query: Query): Any? {
        return h(query, DefaultQueryMapper(1))
    }

    /**
     * Throws through Errors for an unattached node. Otherwise it returns the set's own remove
     * result.
     */
    fun l(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            Errors.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (value as NodeTreeSet).remove(node)
    }

    /**
     * The cache directory becomes value, and f later reads it as a File.
     */
    constructor(context: Context) : this(context.cacheDir, 27)

    /**
     * Recalculates only when updateTypeface reports a change, so setting the same typeface again
     * causes no recalculation.
     */
    override fun apply(typeface: Typeface) {
        val helper = value as CollapsingTitleHelper
        if (helper.updateTypeface(typeface)) helper.recalculate(false)
    }

    /**
     * Suspends while withContext runs a QueryBlock that holds this holder, the query and the
     * mapper, and returns that block's result.
     */
    suspend fun h(query: Query, mapper: QueryMapper): Any? {
        return withContext(
            u81.d_2.a,
            QueryBlock(this, query, mapper, null, 19),
        )
    }

    suspend fun j(params: EventLookupParams): Result<Any?> {
        val eventId = params.eventId
        // A null or blank id is rejected before the repository is touched.
        if (eventId == null || eventId.isBlank()) {
            throw IllegalArgumentException("Either event id or slug must be provided")
        }
        if (eventId != null && eventId.isBlank()) {
            throw IllegalArgumentException("Event id cannot be empty")
        }
        val eventRepository = value as EventRepository
        // The cast means value must really be a DefaultEventRepository, not just any
        // EventRepository.
        return (eventRepository as DefaultEventRepository).getEvent(eventId, null, true)
    }

    /**
     * Each call builds a new factory and loader, so each call returns its own paging flow. The
     * repository's page size fills both size slots of PageConfig.
     */
    fun i(param: PlaylistVideosParams) = run {
        val repository = value as VideoRepository
        val playlistId = param.playlistId
        val forceRefresh = param.forceRefresh
        val pageSize = repository.pageSizeProvider.pageSize()
        val config = PageConfig(pageSize, 2, pageSize, 52)
        val factory = PlaylistPagingSourceFactory(repository, playlistId, forceRefresh, 3)
        PagedLoader(PagingSourceFactoryAdapter(factory, null, 4), config, null).flow
    }

    override fun toString(): String {
        // Only kinds 19 and 11 describe their value; every other kind uses the default Object
        // text.
        return when (kind) {
            19 -> {
                "TintAndAlphaColorFilterParams(colorProvider=${(value as TintColorSource)}" + ")"
            }
            11 -> {
                (value as NodeTreeSet).toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Requires the ContentInfo.Builder set up by the ClipData constructor. Call the setters below
     * first, since they change that same builder.
     */
    override fun build(): ContentPayload {
        return ContentPayload(PlatformContentInfo((value as ContentInfo.Builder).build()))
    }

    /**
     * Kind 28 is the holder that i reads as a VideoRepository.
     */
    constructor(repository: VideoRepository) : this(repository, 28)

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(value as ContentInfo.Builder, flags)
    }

    /**
     * Same attachment rule as l, checked before the node is added.
     */
    fun d(node: TreeNode) {
        if (!node.isAttached()) {
            Errors.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (value as NodeTreeSet).add(node)
    }

    fun e(): ValueHolder {
        return value as ValueHolder
    }

    /**
     * Returns null when the URI has no last path segment. Otherwise it names a cache file by
     * joining a random id and the segment with '-', passes the URL and the file to a4_2.p, and
     * returns the file's URI.
     */
    fun f(uri: Uri): Uri? {
        var uri = uri
        val fileName = uri.lastPathSegment
        if (fileName == null) {
            return null
        } else {
            val cacheDir = value as File
            val uniqueId = Ids.randomId("toString(...)")
            val file = File(cacheDir, Joiner.join('-', uniqueId, fileName))
            // URL rejects schemes that java.net.URL cannot handle with MalformedURLException.
            val url = URL(uri.toString())
            a4_2.p(url, file)
            uri = Uri.fromFile(file)
            return uri
        }
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi31.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi31.setExtras(value as ContentInfo.Builder, bundle)
    }

    /**
     * Overwrites the Region with the four edges of bounds.
     */
    fun m(bounds: IntBounds) {
        (value as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /**
     * The marker byte only sets this overload apart from the single-Callback one. It selects kind
     * 18 instead of 15.
     */
    constructor(function: Callback, marker: Byte) : this(function, 18)

    constructor(backupListenerProvider: BackupListenerProvider) : this(backupListenerProvider, 10)

    constructor(holder: ValueHolder) : this(holder, 23)

    constructor(httpClient: HttpClient) : this(httpClient, 14)

    constructor(settingsRepository: SettingsRepository) : this(settingsRepository, 6)

    /**
     * Only the event repository is kept, so j can use it; the three use cases are accepted and
     * then dropped.
     */
    constructor(
        eventRepository: EventRepository,
        observeEventDetailUseCase: ObserveEventDetailUseCase,
        getFeatureFlagUseCase: GetFeatureFlagUseCase,
        getInsiderFaqUseCase: GetInsiderFaqUseCase,
    ) : this(eventRepository, 20)

    constructor(environmentProvider: EnvironmentProvider) : this(environmentProvider, 24)

    constructor(analyticsRepository: AnalyticsRepository) : this(analyticsRepository, 5)

    constructor(homeCollectionRepository: HomeCollectionRepository) : this(homeCollectionRepository, 17)

    constructor(requestSession: RequestSession) : this(requestSession, 1)

    constructor(loader: ClassLoader) : this(loader, 3)

    constructor(factory: Callback) : this(factory, 15)

    /**
     * Wraps a new builder made from the clip data and source, so that build and the setters can
     * work on it.
     */
    constructor(data: ClipData, source: Int) : this(ContentInfoApi31.newBuilder(data, source), 25)

    companion object {
        @JvmField
        var instance: TaggedHolder? = null
    }
}

/**
 * Picks the starting value for the kind-only constructor.
 */
private fun initialValue(kind: Int): Any? {
    return when (kind) {
        11 -> NodeTreeSet(NodeDepthComparator.instance)
        26 -> Handler.createAsync(Looper.getMainLooper())
        21 -> Region()
        23 -> ValueHolder()
        // Kind 8 starts empty, with no value.
        8 -> null
        else -> lazy(DefaultValueFactory.instance)
    }
}
