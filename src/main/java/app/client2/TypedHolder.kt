/*
 * Keeps one object whose three untyped slots, first, second and third, hold different things
 * depending on which constructor built it; kind records that choice. The methods fall into
 * separate groups that each read the slots their constructor filled: bug-upload callbacks, a
 * file-backed contexts loader, a time-expiring entry buffer, media session controller bookkeeping,
 * a subtitle cue timeline, a transport-stream section reader, extractor selection, PDF
 * cross-reference merging, pager layout queries, image header probing, plugin creation, module
 * registration and content access and listening calls. Calling a method on a holder from the wrong
 * constructor fails on its first cast, so each group's methods must only be called on holders from
 * the matching constructor. Some groups also need an order of calls, such as initialize before
 * getCurrentInputPosition, init before consume, and nextXrefObj and setXRef before setStartxref.
 */
package app.client2

import access.AccessType
import accessparams.AccessParams
import accesstypes.AccessFlags
import accesstypes.AccessRequest
import zg0.AccessResult
import accesstypes.ArticleAccess
import accesstypes.AudioAccess
import accesstypes.BriefingAccess
import accesstypes.CollectionAccess
import accesstypes.DefaultAccess
import accesstypes.EpisodeAccess
import accesstypes.GenericAccess
import accesstypes.ResolvedAccess
import accesstypes.SeriesAccess
import accesstypes.VideoAccess
import actions.Action
import actions.BookmarkAction
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.State
import api.ApiInfo
import app.articles2.ArticleRepository
import articledata.SaveListenedBlock
import articlemodel.ArticleRecord
import articles.Article
import attrs.PluginKey
import bitmap.BufferedImageStream
import bitmap.ImageReader
import bugs.Bug
import bugs.BugState
import bugstate.BugStateFields
import bugstate.BugStateStore
import bytes.ByteList
import androidx.media3.common.util.Assertions
import client.Client
import collections.BaseSmallMap
import androidx.collection.MutableLongSet
import collections.SmallMap
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.ads.ga_2
import com.google.android.gms.internal.ads.tw1
import com.google.android.gms.internal.ads.uh0_2
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import combine.Combiner
import combine.CombinerProvider
import comparators.OrderComparator
import composables.MeasureLambda
import consent.ConsentRepository
import content.ContentItem
import contenttype.ContentFormat
import contextjson.ContextsJson
import contextstate.ContextsSnapshot
import core.AppCore
import corelog.CoreLog
import coremodules.CoreModule
import cos.CosDictionary
import cos.CosName
import cos.CosObjectKey
import androidx.media3.common.DataReader
import dbcontext.DatabaseContext
import dberrors.DatabaseError
import diagnostics.Diagnostics
import diagreport.DiagnosticReports
import expiry.Clock
import expiry.TimedEntry
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.TrackOutput
import factories.LoopThreadFactory
import filters.TimeFilter
import flags.UnifiedAccessFlag
import functions.MappingFunction
import kotlinx.coroutines.tasks.DirectExecutor
import futures.ObservableFuture
import headers.HeaderParser
import history.InsertHistoryBlock
import history.ListeningHistoryRepository
import ids.InstallationIds
import kotlinx.collections.immutable.ImmutableList
import immutable.Lists
import inputcheck.InputSchema
import items.ArticleCard
import items.ContentCard
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import layoutmath.LayoutMath
import lazylayout.Keys
import lazylayout.LayoutInfoProvider
import lazylayout.MeasureState
import flow2.ListenedContentRepository
import listened.ListenedContentRepositoryImpl
import listening.ListenEvent
import locator.ServiceLocator
import app.logging.Logger
import logs.AppLog
import mainthread.RethrowTask
import androidx.media3.common.Format
import media.FormatBuilder
import media.Metadata
import androidx.media3.common.MimeTypes
import app.dispatch27.PlayerCommands
import media.PlayerCommandsBuilder
import androidx.media3.common.Tracks
import mediautil.MediaUtil
import mediautil.ParsableBytes
import androidx.media3.common.util.TimestampAdjuster
import modules.Module
import modules.ModuleRegistry
import app.ratelimit.RateLimitedException
import observe.ObservedState
import org.json.JSONObject
import pagecount.PageCountProvider
import pagerlayout.PagerItem
import androidx.compose.foundation.pager.PagerLayoutInfo
import pdf.XrefTrailerObj
import preconditions.Preconditions
import prefs.BugPreferences
import progressive.MediaPeriodOutput
import progressive.UnsupportedFormatException
import ratelimit.RateLimitHandler
import registry.RegistryEntry
import remoteconfig.ConfigCache
import remoteconfig.ConfigFetcher
import remoteconfig.ConfigMetadata
import remoteconfig.RealtimeClient
import reporting.NonFatals
import request.RequestCallbacks
import resolver.ContentAccessResolver
import app.coroutines11.StringResourceProvider
import runlog.LogEntry
import runlog.LogWrapper
import runloop.RunLoopExecutor
import runtime.RuntimeConfig
import session.AsyncCommand
import session.CommandCodes
import session.ControllerInfo
import session.ControllerRecord
import session.ControllerReleaseTask
import session.RestoreCommandsTask
import androidx.media3.session.SessionCommand
import session.SessionCommandSet
import session.SessionImpl
import sessionfactory.RequestSessions
import sessiontasks.ControllerTask
import settings.ConfigurationsProvider
import storage.AtomicFileStore
import androidx.media3.extractor.text.Subtitle
import text.Joiner
import androidx.media3.extractor.ts.SectionPayloadReader
import app.typeinfo.TypeInfo
import uitasks.ViewTask
import androidx.compose.ui.unit.Density
import upload.BugUploader
import automation.limits.GetContentAccessResolverUseCase
import validation.UserConsentValidator
import webvtt.CueInfo

/**
 * kind is set once, and only toString branches on it (kind 3). Methods cast the slots back to the
 * types their constructor stored, so a method only works on a holder whose slots have those types.
 */
@Suppress("UNCHECKED_CAST")
class TypedHolder(
    val kind: Int,
    var first: Any?,
    var second: Any?,
    var third: Any?
) : ClientPlugin, ApiInfo, Subtitle, RequestCallbacks, SectionPayloadReader, ModuleRegistry,
    LayoutInfoProvider, ImageReader, Combiner {

    /**
     * Leaves all three slots null, so only methods that tolerate null slots are usable until
     * something assigns them.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null, null)

    /**
     * Stores value in first and leaves second and third null.
     */
    constructor(value: Any?, kind: Int) : this(kind, value, null, null)

    /**
     * first holds the activity for isNightMode and hideLoading. third starts null, and hideLoading
     * returns early while it is null.
     */
    constructor(activity: Activity) : this(
        kind = 19,
        first = activity,
        second = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager,
        third = null
    )

    /**
     * Bug-upload callback holder: first is the bug that onStart, onRetrying, onFailed and
     * onSucceeded update, second is the context used for rate limiting and log upload, and third
     * is the uploader that onSucceeded drives.
     */
    constructor(uploader: BugUploader, bug: Bug, context: Context) : this(
        kind = 9,
        first = bug,
        second = context,
        third = uploader
    )

    /**
     * first and second are set by the delegated call before this body runs, so reportFailure can
     * already log and record through them if the store cannot be created.
     */
    constructor(file: File, logger: Logger, diagnostics: Diagnostics) : this(
        kind = 2,
        first = logger,
        second = diagnostics,
        third = null
    ) {
        // mkdirs may report false when the directory already exists, so isDirectory decides
        // success, and the thrown exception is caught by runCatching together with any failure
        // from the store constructor.
        val created = runCatching {
            file.mkdirs()
            if (!file.isDirectory) throw IllegalArgumentException("contexts dir unavailable")
            AtomicFileStore(File(file, "contexts.json"))
        }
        val error = created.exceptionOrNull()
        // On failure third stays null, and load then returns an empty snapshot instead of throwing
        // on every read.
        if (error != null) {
            reportFailure("init", error)
            this.third = null
        } else {
            this.third = created.getOrNull()
        }
    }

    /**
     * Consent holder: removeConsent reads the repository from first, and second and third keep the
     * validator and configurations provider.
     */
    constructor(repository: ConsentRepository, userConsentValidator: UserConsentValidator, configurationsProvider: ConfigurationsProvider) : this(
        kind = 1,
        first = repository,
        second = userConsentValidator,
        third = configurationsProvider
    )

    /**
     * kind decides which layout the slots get. kind 12 prepares the output format for the section
     * reader, and any other kind prepares the builder that toString walks.
     */
    constructor(name: String, kind: Int) : this(kind, null, null, null) {
        when (kind) {
            12 -> {
                // The format has a fixed transport-stream container type and takes its sample type
                // from name. init sends it to the track output, and consume replaces it when the
                // timestamp offset changes.
                val builder = FormatBuilder()
                builder.containerMimeType = MimeTypes.normalize("video/mp2t")
                builder.sampleMimeType = MimeTypes.normalize(name)
                this.first = Format(builder)
            }

            else -> {
                // second and third point at the same new object, and toString starts its walk from
                // second's chain while first supplies the prefix text.
                val holder = com.google.android.gms.internal.play_billing.l_2()
                this.second = holder
                this.third = holder
                this.first = name
            }
        }
    }

    /**
     * Time-expiring buffer: first holds the clock, and the lock and list are created in the body.
     */
    constructor(clock: Clock) : this(
        kind = 14,
        first = clock,
        second = null,
        third = null
    ) {
        // record and activeValues both take this lock before touching the list, so the two never
        // change the list at the same time.
        this.second = ReentrantLock()
        this.third = ArrayList<TimedEntry>()
    }

    /**
     * Response properties holder: getProperties reads status from first, headers from second and
     * the trace id from third.
     */
    constructor(status: String, traceId: String, headers: LinkedHashMap<*, *>) : this(
        kind = 4,
        first = status,
        second = headers,
        third = traceId
    )

    /**
     * Access resolution holder: resolveAccess reads the flag in second to choose between the
     * resolver in first and the use case in third.
     */
    constructor(contentAccessResolver: ContentAccessResolver, isUnifiedAccessResolverEnabled: UnifiedAccessFlag, getContentAccessResolverUseCase: GetContentAccessResolverUseCase) : this(
        kind = 11,
        first = contentAccessResolver,
        second = isUnifiedAccessResolverEnabled,
        third = getContentAccessResolverUseCase
    )

    /**
     * kind 23 builds index-aligned lists from registry entries. Any other kind sets up module
     * registration for addModule.
     */
    constructor(entries: List<*>, kind: Int) : this(kind, null, null, null) {
        when (kind) {
            // third keeps the caller's list, while first and second gain one element per entry in
            // the same order: the entry's header bytes wrapped in a ByteList, and one object from
            // that entry's factory.
            23 -> {
                third = entries
                first = ArrayList<Any?>(entries.size)
                second = ArrayList<Any?>(entries.size)
                for (index in 0 until entries.size) {
                    val headers = first as ArrayList<Any?>
                    val header = (entries[index] as RegistryEntry).header
                    headers.add(ByteList(header.b as List<*>))
                    val factory = (entries[index] as RegistryEntry).factory
                    (second as ArrayList<Any?>).add(factory.create())
                }
            }

            else -> {
                // first keeps the entries, second is the ordered list of configured modules, and
                // third is the set of modules currently being configured, which addModule uses to
                // detect cycles.
                first = entries
                second = ArrayList<Any?>(entries.size)
                third = HashSet<Any?>(3)
            }
        }
    }

    /**
     * Listening holder: markListened writes history through first and listened content through
     * second, and resolveContentId looks up articles through third.
     */
    constructor(listeningHistoryRepository: ListeningHistoryRepository, listenedContentRepository: ListenedContentRepository, articleRepository: ArticleRepository) : this(
        kind = 26,
        first = listeningHistoryRepository,
        second = listenedContentRepository,
        third = articleRepository
    )

    /**
     * first holds the string resource provider, second the dismiss action and third the bookmark
     * retry action.
     */
    constructor(stringResourceProvider: StringResourceProvider, onDismiss: Action, onRetry: Action, onBookmarkRetry: BookmarkAction) : this(
        kind = 16,
        first = stringResourceProvider,
        second = onDismiss, third = onBookmarkRetry
    )

    /**
     * The request session is created from runtimeConfig's session config before any slot is set.
     * first, second and third then become the config, that session and the default clock.
     */
    constructor(runtimeConfig: RuntimeConfig) : this(
        kind = 7,
        first = null,
        second = null,
        third = null
    ) {
        val requestSession = RequestSessions.create(runtimeConfig.sessionConfig)
        val clock = Clock.DEFAULT
        first = runtimeConfig
        second = requestSession
        third = clock
    }

    /**
     * Subtitle timeline: first and second keep the cues in input order for getCues, and third
     * keeps every start and end time sorted for the event-time queries.
     */
    constructor(cueInfos: ArrayList<*>) : this(8, null, null, null) {
        // The copy is wrapped as unmodifiable, so this list cannot be changed through first, and
        // later changes to the caller's list do not reach it.
        first = Collections.unmodifiableList(ArrayList(cueInfos))
        // Cue i keeps its start at slot 2i and its end at slot 2i+1. For example, cues of 0–2 s
        // and 1–3 s give [0, 2, 1, 3] in microseconds.
        second = LongArray(cueInfos.size * 2)
        for (index in cueInfos.indices) {
            val cueInfo = cueInfos[index] as CueInfo
            val i2 = index * 2
            val times = second as LongArray
            times[i2] = cueInfo.startTimeUs
            times[i2 + 1] = cueInfo.endTimeUs
        }
        val times = second as LongArray
        // The sorted copy of [0, 2, 1, 3] becomes [0, 1, 2, 3], so the event index runs over all
        // start and end times in order while second keeps the pairs.
        val sortedTimes = Arrays.copyOf(times, times.size)
        third = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * Realtime config holder: first is a listener set, second is the realtime client built over
     * it, and third is the executor.
     */
    constructor(
        app: AppCore,
        installations: InstallationIds,
        fetcher: ConfigFetcher,
        cache: ConfigCache,
        context: Context,
        namespace: String,
        metadata: ConfigMetadata,
        executor: ScheduledExecutorService
    ) : this(15, null, null, null) {
        // The same set instance stored in first is passed to the RealtimeClient constructor.
        val listeners = LinkedHashSet<Any?>()
        first = listeners
        second = RealtimeClient(app, installations, fetcher, cache, context, namespace, listeners, metadata, executor)
        third = executor
    }

    /**
     * kind 21 holds only a MutableLongSet. Any other kind starts the offset-to-section map that
     * nextXrefObj fills and setStartxref reads, with no current section in second and no merged
     * result in third.
     */
    constructor(kind: Int) : this(kind, null, null, null) {
        when (kind) {
            21 -> first = MutableLongSet()

            else -> {
                first = HashMap<Any?, Any?>()
                second = null
                third = null
            }
        }
    }

    /**
     * Plugin factory: first creates a fresh configuration, second is the plugin body, and third
     * becomes the plugin key built in the body. prepare and getKey read them.
     */
    constructor(name: String, createConfiguration: Function0<*>, body: Function1<*, *>) : this(
        kind = 0,
        first = createConfiguration,
        second = body,
        third = null
    ) {
        val type = PluginInstance::class
        var kotlinType: KType? = null
        // Any Throwable from typeOf is swallowed, and the key is then built with the class and a
        // null KType.
        try {
            kotlinType = typeOf<PluginInstance<TypedHolder>>()
        } catch (e: Throwable) {
        }
        third = PluginKey(name, TypeInfo(type, kotlinType))
    }

    /**
     * Run-loop holder: second is the log wrapper and third the database context used by
     * handleException. first stays null until the executor below exists.
     */
    constructor(databaseContext: DatabaseContext, logger: LogWrapper) : this(
        kind = 25,
        first = null,
        second = logger,
        third = databaseContext
    ) {
        // The thread factory and the executor both receive this holder. Idle threads are let go
        // after three seconds.
        val threadFactory = LoopThreadFactory(this, 2)
        val executor: ThreadPoolExecutor = RunLoopExecutor(this, threadFactory)
        first = executor
        executor.setKeepAliveTime(3L, TimeUnit.SECONDS)
    }

    /**
     * Controller bookkeeping: first maps controller key to ControllerInfo, and second maps
     * ControllerInfo to its ControllerRecord. The session is held weakly, so once it is collected
     * get() returns null and the methods skip session work and thread checks.
     */
    constructor(session: SessionImpl) : this(
        kind = 18,
        first = SmallMap<Any?, Any?>(0),
        second = SmallMap<Any?, Any?>(0),
        third = WeakReference(session)
    )

    /**
     * Input check holder: first is the raw input, second the validation options and third the
     * schema.
     */
    constructor(rawInput: String, validationOptions: android.support.v4.media.session.b_2, schema: InputSchema) : this(
        kind = 10,
        first = rawInput,
        second = validationOptions,
        third = schema
    )

    /**
     * third captures the state's value at construction, and hasChanged later compares the live
     * value against it by identity.
     */
    constructor(state: ObservedState, parent: TypedHolder?) : this(
        kind = 17,
        first = state,
        second = parent,
        third = state.value
    )

    /**
     * Image probe holder: first is the array pool, second the header parsers and third an object
     * built from the descriptor that the probing methods read the file descriptor from.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: uh0_2) : this(24, null, null, null) {
        // Both arguments are checked before they are stored, so a null fails here rather than
        // later inside getImageType.
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        first = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        second = parsers
        third = com.bumptech.glide.load.data.i_2(descriptor)
    }

    /**
     * The name is fixed and does not depend on kind or any slot.
     */
    override fun getApiName(): String {
        return "mobile_api"
    }

    /**
     * Returns -1 only when nothing is visible. Otherwise it returns the last page index from the
     * item count, whatever the visible range is.
     */
    override fun lastIndex(): Int {
        if (getLayoutInfo().visibleItems.isEmpty()) return -1
        return getItemCount() - 1
    }

    /**
     * Writes the "Disconnected" state for the bug's id through the bug state store.
     */
    override fun onStart() {
        val repository = ServiceLocator.bugStateRepository()
        val bugId = (first as Bug).id
        (repository as BugStateStore).updateState(bugId, "Disconnected")
    }

    /**
     * Tries each parser in list order on a newly opened stream over the same descriptor, and
     * returns the first result that is not UNKNOWN. If every parser answers UNKNOWN, the result is
     * UNKNOWN.
     */
    override fun getImageType(): ImageType {
        val parsers = second as List<*>
        val rewinder = third as com.bumptech.glide.load.data.i_2
        val arrayPool = first as uh0_2
        val size = parsers.size
        for (index in 0 until size) {
            val parser = parsers[index] as HeaderParser
            var stream: BufferedImageStream? = null
            val imageType = try {
                stream = BufferedImageStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                parser.getType(stream)
            } finally {
                // The finally block runs even when a parser throws, so the buffered stream is
                // released before the exception leaves.
                stream?.release()
                rewinder.e()
            }
            if (imageType != ImageType.UNKNOWN) {
                return imageType
            }
        }
        return ImageType.UNKNOWN
    }

    /**
     * Reads contexts.json through the store and parses it into a snapshot. Every failure path
     * gives the empty snapshot, so callers never see an exception from reading or parsing.
     */
    fun load(): ContextsSnapshot {
        val logger = first as Logger
        val diagnostics = second as Diagnostics
        val span = diagnostics.startSpan("phx-contexts-load")
        try {
            // A null store means the constructor could not create the directory or store.
            val store = third as AtomicFileStore? ?: return ContextsSnapshot.EMPTY
            val readResult = runCatching { store.read() }
            val readError = readResult.exceptionOrNull()
            if (readError != null) {
                reportFailure("load-read", readError)
                return ContextsSnapshot.EMPTY
            }
            // A null byte array is logged as an absent file and treated as a fresh start, not as
            // an error.
            val bytes = readResult.getOrNull() as ByteArray?
            if (bytes == null) {
                CoreLog.debug(logger, "LCQ-Core", "contexts", "load: file absent, treating as fresh state")
                return ContextsSnapshot.EMPTY
            }
            // Parse errors are caught, and only the exception's class name goes into the recorded
            // error, not its message.
            val parsed = runCatching {
                ContextsJson.fromJson(JSONObject(String(bytes, Charsets.UTF_8)), logger, diagnostics)
            }
            val parseError = parsed.exceptionOrNull()
            if (parseError != null) {
                CoreLog.warn(logger, "LCQ-Core", "contexts", "load.parse failed")
                DiagnosticReports.recordError(
                    diagnostics,
                    IllegalStateException("contexts.json parse failed: " + parseError.javaClass.simpleName),
                    "contexts",
                    "load-parse",
                    1
                )
                return ContextsSnapshot.EMPTY
            }
            return parsed.getOrNull() as ContextsSnapshot
        } finally {
            // The span ends on every path, including the early returns for a missing store, a read
            // error, an absent file and a parse error.
            span.end()
        }
    }

    /**
     * Positions run through three ranges in order: extra items before, visible items, extra items
     * after. With 2 before and 3 visible, index 1 is before[1], index 4 is visible[2] and index 6
     * is after[1].
     */
    override fun keyAt(index: Int): Any {
        val beforeCount = getLayoutInfo().extraItemsBefore.size
        val visibleCount = getLayoutInfo().visibleItems.size
        if (index < beforeCount) {
            return (getLayoutInfo().extraItemsBefore[index] as PagerItem).key
        }
        if (index >= beforeCount && index < beforeCount + visibleCount) {
            return (getLayoutInfo().visibleItems[index - beforeCount] as PagerItem).key
        }
        if (index >= beforeCount + visibleCount) {
            return (getLayoutInfo().extraItemsAfter[index - beforeCount - visibleCount] as PagerItem).key
        }
        return Keys.EMPTY
    }

    /**
     * Logs and records under the "contexts" area with step as the label, so it needs first and
     * second from the contexts constructor.
     */
    fun reportFailure(step: String, e: Throwable) {
        CoreLog.error(first as Logger, "LCQ-Core", "contexts", "$step failed", e)
        DiagnosticReports.recordError(second as Diagnostics, e, "contexts", step, 1)
    }

    /**
     * Registers a controller under its key or updates an existing one. A new controller gets a
     * record seeded from the live session's playlist metadata and, when allowed, its tracks.
     */
    fun addController(controllerKey: Any?, controller: ControllerInfo, sessionCommands: SessionCommandSet, playerCommands: PlayerCommands) {
        val records: BaseSmallMap<Any?, Any?> = second as SmallMap<Any?, Any?>
        verifyApplicationThread()
        // Lookup is by key, so a second registration with the same key updates the first
        // controller's record instead of adding another.
        val existing = getController(controllerKey)
        if (existing == null) {
            (first as SmallMap<Any?, Any?>).put(controllerKey, controller)
            var playlistMetadata = Metadata.EMPTY
            var currentTracks = Tracks.EMPTY
            // If the session has been collected, the new record starts with empty metadata and
            // empty tracks.
            val session = (third as WeakReference<*>).get() as SessionImpl?
            if (session != null) {
                session.verifyThread()
                val player = session.playerWrapper
                playlistMetadata = player.getPlaylistMetadata()
                // Tracks are read only when the player reports command 30 available. Otherwise the
                // record keeps the empty tracks.
                if (player.isCommandAvailable(30)) {
                    currentTracks = player.getCurrentTracks()
                }
            }
            records.put(controller, ControllerRecord(controllerKey, tw1(), sessionCommands, playerCommands, playlistMetadata, currentTracks))
            return
        }
        // The record is found through the ControllerInfo already stored for this key, not the one
        // passed in, and only its two command sets are replaced.
        val record = records.get(existing) as ControllerRecord
        record.sessionCommands = sessionCommands
        record.playerCommands = playerCommands
    }

    /**
     * Stores the exception's class name as the bug state and marks the bug with it. A bug that
     * already has a connection error is left unchanged, so only the first error is recorded.
     */
    override fun onRetrying(error: IOException) {
        val bug = first as Bug
        if (bug.connectionError == null) {
            val name = error.javaClass.name
            val repository = ServiceLocator.bugStateRepository()
            val bugId = bug.id
            (repository as BugStateStore).updateState(bugId, name)
            bug.connectionError = name
        }
    }

    /**
     * Adds commandCode to the record's pending commands and queues the command. An unregistered
     * controller is ignored.
     */
    fun addToCommandQueue(controller: ControllerInfo, commandCode: Int, command: AsyncCommand) {
        verifyApplicationThread()
        val record = (second as SmallMap<Any?, Any?>).get(controller) as ControllerRecord?
        if (record != null) {
            val builder = PlayerCommandsBuilder(record.pendingCommands)
            builder.flags.add(commandCode)
            record.pendingCommands = builder.build()
            record.commandQueue.add(command)
        }
    }

    /**
     * The expiry time is taken before locking and is ten minutes ahead. A call at 1,000,000 ms
     * gives an entry that expires at 1,600,000 ms.
     */
    fun record(event: LogEntry) {
        val entries = third as ArrayList<TimedEntry>
        val expiresAt = System.currentTimeMillis() + 600000L
        val entry = TimedEntry(event, expiresAt)
        val lock = second as ReentrantLock
        lock.lock()
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // Entries matched by TimeFilter for the current time are removed before the new one is
            // added, so the list is pruned on every write.
            entries.removeAll(TimeFilter(currentTimeMillis, 4))
            entries.add(entry)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Finds the key of the first consent entry whose value matches name and removes that key. A
     * null name or no match removes nothing.
     */
    fun removeConsent(name: String?) {
        val repository = first as ConsentRepository
        var key: String? = null
        if (name != null) {
            val matching = repository.getConsents()
                .filter { (it.value as ai.belmetor.bug.userConsent.a_2).e == name }
                .ifEmpty { null }
            if (matching != null) {
                key = matching.keys.first() as String
            }
        }
        if (key != null) {
            repository.getConsents().remove(key)
        }
    }

    /**
     * Configures modules depth-first, because configure may call addModule again for the modules
     * it needs. If A's configure adds B and B's configure adds A, A is still in the in-progress
     * set, and the second call throws with the chain.
     */
    fun addModule(module: Module) {
        val inProgress = third as HashSet<Module>
        val modules = second as ArrayList<Module>
        if (!modules.contains(module)) {
            if (inProgress.contains(module)) {
                throw IllegalStateException("Cyclic dependency chain found: $inProgress")
            }
            inProgress.add(module)
            module.configure(this)
            inProgress.remove(module)
            // Checked again because a nested call made during configure may already have added
            // this module.
            if (!modules.contains(module)) {
                // Core modules are put at the front, and the others are added at the end in the
                // order their configuration finished.
                if (CoreModule::class.java.isAssignableFrom(module.javaClass)) {
                    modules.add(0, module)
                    return
                }
                modules.add(module)
                return
            }
        }
    }

    /**
     * Runs queued commands one after another while each returned future is already done. At the
     * first pending future it attaches a ControllerTask and stops. An empty queue clears the
     * flushing flag. A collected session returns at once and leaves the flag as it is.
     */
    fun flushCommandQueue(record: ControllerRecord) {
        val session = (third as WeakReference<*>).get() as SessionImpl? ?: return
        verifyApplicationThread()
        var future: ObservableFuture
        do {
            val command = record.commandQueue.poll() as AsyncCommand?
            if (command == null) {
                record.commandQueueIsFlushing = false
                return
            }
            val futureReference = AtomicReference<Any?>()
            getController(record.controllerKey)
            futureReference.set(command.run())
            future = futureReference.get() as ObservableFuture
        } while (future.isDone)
        // DirectExecutor runs the listener on whichever thread completes the future.
        future.addListener(ControllerTask(7, this, session, record), DirectExecutor.INSTANCE)
    }

    /**
     * Empties the pending commands and queues a task carrying the old set. The flush starts only
     * when no flush is already running, so two flush loops never run on the same record.
     */
    fun resetPendingCommands(controller: ControllerInfo) {
        verifyApplicationThread()
        val record = (second as SmallMap<Any?, Any?>).get(controller) as ControllerRecord?
        if (record != null) {
            val pendingCommands = record.pendingCommands
            record.pendingCommands = PlayerCommands.EMPTY
            record.commandQueue.add(RestoreCommandsTask(this, controller, pendingCommands))
            if (!record.commandQueueIsFlushing) {
                record.commandQueueIsFlushing = true
                flushCommandQueue(record)
                return
            }
        }
    }

    /**
     * Looks up a single article by id and returns its entity id, or null when the repository
     * returns no article.
     */
    suspend fun resolveContentId(id: String): String? {
        val articleRepository = third as ArticleRepository
        val articles = articleRepository.getArticles(listOf(id)) as List<*>
        val article = articles.firstOrNull() as ArticleRecord?
        if (article != null) {
            return article.getEntity().id
        }
        return null
    }

    /**
     * Returns a copy of the registered controllers, so later additions or removals do not change
     * the returned list.
     */
    fun getConnectedControllers(): ImmutableList {
        verifyApplicationThread()
        return ImmutableList.copyOf((first as SmallMap<Any?, Any?>).values)
    }

    fun getController(controllerKey: Any?): ControllerInfo? {
        verifyApplicationThread()
        return (first as SmallMap<Any?, Any?>).get(controllerKey) as ControllerInfo?
    }

    /**
     * Returns -1 until initialize has stored an input. After that it returns the input's current
     * read position.
     */
    fun getCurrentInputPosition(): Long {
        val input = third as DefaultExtractorInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    /**
     * Every pager method goes through here, so a holder whose second slot is not set fails with
     * the same exception as an uninitialized lateinit property.
     */
    fun getLayoutInfo(): PagerLayoutInfo {
        val layoutInfo = second as PagerLayoutInfo?
        if (layoutInfo != null) {
            return layoutInfo
        }
        throw UninitializedPropertyAccessException("lateinit property layoutInfo has not been initialized")
    }

    /**
     * Returns null for an unregistered controller.
     */
    fun getFutureManager(controller: ControllerInfo): tw1? {
        verifyApplicationThread()
        val record = (second as SmallMap<Any?, Any?>).get(controller) as ControllerRecord?
        return record?.futureManager
    }

    /**
     * Prunes entries the same way record does and copies their values while holding the lock. The
     * caller gets a new list it can iterate without the lock.
     */
    fun activeValues(): ArrayList<Any?> {
        val entries = third as ArrayList<TimedEntry>
        val lock = second as ReentrantLock
        lock.lock()
        try {
            val currentTimeMillis = System.currentTimeMillis()
            entries.removeAll(TimeFilter(currentTimeMillis, 4))
            val values = ArrayList<Any?>(entries.size)
            for (entry in entries) {
                values.add(entry.value)
            }
            return values
        } finally {
            lock.unlock()
        }
    }

    /**
     * Picks a message by the type of the error, logs it with the error, posts a RethrowTask to the
     * main looper of the database context's Context, and then shuts down the run-loop executor,
     * which cancels its remaining work.
     */
    fun handleException(e: Throwable) {
        val message: String
        if (e is OutOfMemoryError) {
            message =
                "Firebase Database encountered an OutOfMemoryError. You may need " +
                        "to reduce the amount of data you are syncing to the client (e.g. by using queries or " +
                        "syncing a deeper path). See https://firebase.google.com/docs/database/ios/structure-data#best_practices_for_data_structure" +
                        " and https://firebase.google.com/docs/database/android/retrieve-data#filtering_data"
        } else if (e is NoClassDefFoundError) {
            message =
                "A symbol that the Firebase Database SDK depends on failed to load. This usually " +
                        "indicates that your project includes an incompatible version of another Firebase dependency. " +
                        "If updating your dependencies to the latest version does not resolve this issue, please file a" +
                        " report at https://github.com/firebase/firebase-android-sdk"
        } else if (e is DatabaseError) {
            message = ""
        } else {
            message =
                "Uncaught exception in Firebase Database runloop (22.0.0). If you are not already on the latest version of the " +
                        "Firebase SDKs, try updating your dependencies. Should this problem persist, please file a report at " +
                        "https://github.com/firebase/firebase-android-sdk"
        }
        (second as LogWrapper).error(message, e)
        Handler(((third as DatabaseContext).context as Context).mainLooper).post(RethrowTask(20, message, false, e))
        (first as RunLoopExecutor).shutdownNow()
    }

    /**
     * Stores a new input over reader on every call. An extractor is chosen only on the first call:
     * by sniffing when the factory returns several, or directly when it returns exactly one.
     */
    fun initialize(reader: DataReader, uri: Uri, responseHeaders: Map<*, *>, position: Long, length: Long, output: MediaPeriodOutput) {
        val input = DefaultExtractorInput(reader, position, length)
        third = input
        // When an extractor is already chosen, the call returns here, so init(output) is not
        // called again and only the input is replaced.
        if ((second as Extractor?) != null) {
            return
        }
        val extractors = (first as ExtractorsFactory).createExtractors(uri, responseHeaders)
        val sniffFailures = ImmutableList.builderWithExpectedSize(extractors.size)
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    // The first extractor whose sniff returns true is kept. Each one that declines
                    // adds its failure details for the exception below.
                    if (extractor.sniff(input)) {
                        second = extractor
                        break
                    }
                    sniffFailures.add(extractor.sniffFailureDetails())
                } catch (e: EOFException) {
                } finally {
                    // Unless an extractor was chosen, sniffing must not have moved the read
                    // position. Resetting the peek position lets the next extractor sniff from the
                    // same start.
                    Assertions.checkState((second as Extractor?) != null || input.position == position)
                    input.peekBufferPosition = 0
                }
            }
            // The exception lists every extractor's name, joined with commas, and carries the
            // collected sniff failures.
            if ((second as Extractor?) == null) {
                val message = "None of the available extractors (" +
                        Joiner(", ").join(Lists.transform(ImmutableList.copyOfArray(extractors), MappingFunction(5))) +
                        ") could read the stream."
                throw UnsupportedFormatException(message, sniffFailures.build())
            }
        } else {
            second = extractors[0]
        }
        (second as Extractor).init(output)
    }

    /**
     * With the flag on, builds an access request from the content's type and id and resolves it.
     * With the flag off, the use case decides the status instead.
     */
    suspend fun resolveAccess(content: ContentItem): Enum<*> {
        val unifiedAccessFlag = second as UnifiedAccessFlag
        if (unifiedAccessFlag.isEnabled()) {
            val resolver = first as ContentAccessResolver
            var type: AccessType = DefaultAccess
            val request: AccessRequest = when {
                // Podcast cards keep the default access type but carry their requiresAccess flag.
                // Other cards pick a type from their kind and send no flags.
                content is ContentCard && content.format == ContentFormat.PODCAST ->
                    AccessRequest(type, content.id, AccessFlags(content.requiresAccess))

                content is ContentCard -> {
                    // Mapping by ordinal: for example, ordinal 5 becomes VideoAccess. Ordinal 4
                    // keeps DefaultAccess, and any ordinal above 8 throws.
                    when (content.kind().ordinal) {
                        0 -> type = ArticleAccess
                        1 -> type = EpisodeAccess
                        2 -> type = GenericAccess
                        3 -> type = BriefingAccess
                        4 -> {}
                        5 -> type = VideoAccess
                        6 -> type = AudioAccess
                        7 -> type = CollectionAccess
                        8 -> type = SeriesAccess
                        else -> throw NoWhenBranchMatchedException()
                    }
                    AccessRequest(type, content.id)
                }

                // Articles and article cards use the default type with the article's id and
                // requiresAccess flag.
                content is Article ->
                    AccessRequest(type, content.id, AccessFlags(content.requiresAccess))

                content is ArticleCard -> {
                    val article = content.article
                    AccessRequest(type, article.id, AccessFlags(article.requiresAccess))
                }

                else -> AccessRequest(GenericAccess)
            }
            return com.bumptech.glide.d_2.D(resolver.resolve(request) as ResolvedAccess)
        }
        val useCase = third as GetContentAccessResolverUseCase
        return (useCase.execute(AccessParams(content)) as AccessResult).status()
    }

    suspend fun markListened(event: ListenEvent) {
        var contentId: String? = event.contentId
        val articleId: String?
        if (event.contentType != 0) {
            articleId = null
        } else {
            contentId = resolveContentId(event.contentId)
            articleId = event.contentId
        }
        // When the article cannot be found, nothing is saved to either repository.
        if (contentId == null) {
            AppLog.tree.error("id is not provided properly")
            return
        }
        val listenedRepository = second as ListenedContentRepository
        val id = event.contentId
        val title = event.title
        val repositoryImpl = listenedRepository as ListenedContentRepositoryImpl
        // The listened save runs on the repository's IO context and finishes before the history
        // insert starts. It is keyed by the event's own contentId, not by the resolved id.
        withContext(
            repositoryImpl.ioContext,
            SaveListenedBlock(repositoryImpl, id, title, null, 2) as suspend CoroutineScope.() -> Any?
        )

        val historyRepository = first as ListeningHistoryRepository
        val historyTitle = event.title
        // The history type comes from contentType: 0 is article, 2 is episode, and 1, 3 and 4
        // share twib.
        val typeName = when (event.contentType) {
            0 -> "article"
            1 -> "twib"
            2 -> "episode"
            3, 4 -> "twib"
            else -> ""
        }
        val isFinished = event.isFinished
        val details = event.details
        val dataSource = historyRepository.dataSource
        withContext(
            dataSource.dispatcher as CoroutineContext,
            InsertHistoryBlock(dataSource, contentId, articleId, historyTitle, typeName, isFinished, details, null)
                    as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * Stores the timestamp adjuster for consume, creates the track output from the generator's id
     * and keeps it in third, then announces the Format built by the kind 12 constructor.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: ga_2) {
        second = timestampAdjuster
        idGenerator.a()
        idGenerator.b()
        val trackOutput = output.track(idGenerator.d, 5)
        third = trackOutput
        trackOutput.format(first as Format)
    }

    /**
     * A controller counts as connected only while it has a record in second.
     */
    fun isConnected(controller: ControllerInfo): Boolean {
        verifyApplicationThread()
        return (second as SmallMap<Any?, Any?>).get(controller) != null
    }

    override fun hasVisibleItems(): Boolean {
        return !getLayoutInfo().visibleItems.isEmpty()
    }

    /**
     * True only when the controller's record allows the command, the session is still alive, and
     * the session's player reports the command available.
     */
    fun isPlayerCommandAvailable(controller: ControllerInfo, commandCode: Int): Boolean {
        verifyApplicationThread()
        val record = (second as SmallMap<Any?, Any?>).get(controller) as ControllerRecord?
        val session = (third as WeakReference<*>).get() as SessionImpl?
        if (record != null && record.playerCommands.contains(commandCode) && session != null) {
            session.verifyThread()
            if (session.playerWrapper.getAvailableCommands().contains(commandCode)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the index of the first sorted time at or after timeUs, per the ceiling search. With
     * times [0, 1, 2, 3] s, a query at 1.5 s gives 2, and a query after 3 s gives -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val sortedTimes = third as LongArray
        val index = MediaUtil.binarySearchCeil(sortedTimes, timeUs, false)
        return if (index < sortedTimes.size) index else -1
    }

    /**
     * A command passes when the controller's set contains it or its code is allowed by default,
     * but only for a registered controller.
     */
    fun isSessionCommandAvailable(controller: ControllerInfo, command: SessionCommand): Boolean {
        verifyApplicationThread()
        val record = (second as SmallMap<Any?, Any?>).get(controller) as ControllerRecord?
        if (record != null) {
            val commands = record.sessionCommands.commands
            if (commands.contains(command) || CommandCodes.isAllowedByDefault(command.commandCode)) {
                return true
            }
        }
        return false
    }

    /**
     * A cue is active when start ≤ timeUs < end, so a 1–3 s cue shows at 1 s but not at 3 s.
     */
    override fun getCues(timeUs: Long): List<Any?> {
        val cueInfos = first as List<*>
        val currentCues = ArrayList<Any?>()
        val cuesWithUnsetLine = ArrayList<CueInfo>()
        for (i in 0 until cueInfos.size) {
            val times = second as LongArray
            val startIndex = i * 2
            if (times[startIndex] <= timeUs && timeUs < times[startIndex + 1]) {
                val cueInfo = cueInfos[i] as CueInfo
                val cue = cueInfo.cue
                // A line equal to -Float.MAX_VALUE is treated as unset, and such cues are placed
                // by the loop below instead of being added as they are.
                if (cue.line == -3.4028235E38f) {
                    cuesWithUnsetLine.add(cueInfo)
                } else {
                    currentCues.add(cue)
                }
            }
        }
        Collections.sort(cuesWithUnsetLine, OrderComparator(7))
        for (i2 in 0 until cuesWithUnsetLine.size) {
            // Cues without a line get consecutive negative lines in sorted order.
            val builder = cuesWithUnsetLine[i2].cue.buildUpon()
            // For example, three unset cues get lines -1, -2 and -3, all with line type 1.
            builder.line = (-1 - i2).toFloat()
            builder.lineType = 1
            currentCues.add(builder.build())
        }
        return currentCues
    }

    /**
     * Compares the live value with the captured one by identity. When they match, it asks the
     * parent chain, so the result is true if this state or any ancestor has changed.
     */
    fun hasChanged(): Boolean {
        if ((first as State<*>).value === third) {
            val parent = second as TypedHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Measures one item at index with the pager's current constraints through the measure state in
     * third. A null state throws like an uninitialized lateinit.
     */
    override fun measure(index: Int, content: Function2<*, *, *>): List<*> {
        val constraints = getLayoutInfo().constraints
        val state = third as MeasureState?
            ?: throw UninitializedPropertyAccessException("lateinit property state has not been initialized")
        return listOf(state.measureItem(index, constraints, true, MeasureLambda(25, content, this)))
    }

    /**
     * The new section becomes current for setXRef and is stored under startOffset. A second call
     * with the same offset replaces the earlier entry in the map.
     */
    fun nextXrefObj(type: Int, startOffset: Long) {
        second = XrefTrailerObj()
        (first as HashMap<Long, XrefTrailerObj>)[startOffset] = second as XrefTrailerObj
    }

    /**
     * Emits all remaining bytes as one sample, but only once both the sample time and the
     * adjuster's offset are known.
     */
    override fun consume(data: ParsableBytes) {
        val adjuster = second as TimestampAdjuster
        // The sample time is the last unadjusted timestamp plus the offset. If there is no last
        // timestamp, it is the first sample timestamp. -9223372036854775807L is treated as "no
        // value".
        val sampleTimeUs = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != -9223372036854775807L) lastUnadjusted + adjuster.timestampOffsetUs
            else adjuster.getFirstSampleTimestampUs()
        }
        val timestampOffsetUs = synchronized(adjuster) {
            adjuster.timestampOffsetUs
        }
        if (sampleTimeUs != -9223372036854775807L && timestampOffsetUs != -9223372036854775807L) {
            val format = first as Format
            // When the offset differs from the one in the stored format, an updated format is kept
            // and sent to the track before the sample is written.
            if (timestampOffsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = timestampOffsetUs
                val updated = Format(builder)
                first = updated
                (third as TrackOutput).format(updated)
            }
            val size = data.bytesLeft()
            (third as TrackOutput).sampleData(size, data)
            (third as TrackOutput).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Removes the record first and then the key mapping, and releases the record's future manager.
     * A release task is posted to the session's application handler only while the session is
     * alive and not released.
     */
    fun removeController(controller: ControllerInfo) {
        verifyApplicationThread()
        val record = (second as SmallMap<Any?, Any?>).remove(controller) as ControllerRecord?
        if (record != null) {
            (first as SmallMap<Any?, Any?>).remove(record.controllerKey)
            record.futureManager.release()
            val session = (third as WeakReference<*>).get() as SessionImpl?
            if (session != null && !session.isReleased()) {
                MediaUtil.postOrRun(session.applicationHandler, ControllerReleaseTask(session, controller, 0))
            }
        }
    }

    /**
     * The buffer begins beyondBoundsCount pages before the first visible page and is clamped at 0.
     * For example, first visible page 1 with a count of 2 gives -1, which becomes 0.
     */
    override fun firstIndexWithBuffer(): Int {
        if (getLayoutInfo().visibleItems.isEmpty()) return -1
        val index = (getLayoutInfo().visibleItems.first() as PagerItem).index.toLong() - getLayoutInfo().beyondBoundsCount
        return (if (index < 0L) 0L else index).toInt()
    }

    /**
     * Builds one merged section from every known section, ordered by following Prev links back
     * from startxrefBytePos. It may run once, and later calls only log.
     */
    fun setStartxref(startxrefBytePos: Long) {
        val trailers = first as HashMap<Long, XrefTrailerObj>
        if ((third as XrefTrailerObj?) != null) {
            LogInstrumentation.w(
                "PdfBox-Android",
                "Method must be called only ones with last startxref value."
            )
            return
        }
        val resolved = XrefTrailerObj()
        third = resolved
        val mergedTrailer = CosDictionary()
        resolved.trailer = mergedTrailer
        // The chain is followed back from startxref. For example, 900 → Prev 500 → Prev 100
        // collects [900, 500, 100], and reversing it gives oldest first, so newer sections are
        // merged last.
        var current: XrefTrailerObj? = trailers[startxrefBytePos]
        val offsets = ArrayList<Long>()
        if (current != null) {
            offsets.add(startxrefBytePos)
            while (true) {
                val trailer = current!!.trailer
                if (trailer != null) {
                    val prev = trailer.getLong(CosName.PREV)
                    if (prev != -1L) {
                        current = trailers[prev]
                        if (current == null) {
                            LogInstrumentation.w(
                                "PdfBox-Android",
                                "Did not found XRef object pointed to by 'Prev' key at position $prev"
                            )
                        } else {
                            offsets.add(prev)
                            // The walk stops when a section has no trailer, Prev is -1 or not a
                            // known offset, or the collected offsets reach the number of known
                            // sections, which keeps a looping Prev chain from running forever.
                            if (offsets.size < trailers.size) {
                                continue
                            }
                        }
                    }
                }
                Collections.reverse(offsets)
                break
            }
        } else {
            // When startxref matches no section, every known section is merged in ascending offset
            // order instead.
            LogInstrumentation.w(
                "PdfBox-Android",
                "Did not found XRef object at specified startxref position $startxrefBytePos"
            )
            offsets.addAll(trailers.keys)
            Collections.sort(offsets)
        }
        // Trailer keys and xref entries of later offsets are applied after those of earlier
        // offsets.
        for (offset in offsets) {
            val trailerObj = trailers[offset]!!
            val trailer = trailerObj.trailer
            if (trailer != null) {
                mergedTrailer.addAll(trailer)
            }
            resolved.xrefTable.putAll(trailerObj.xrefTable)
        }
    }

    override fun getDensity(): Density {
        return getLayoutInfo().density
    }

    /**
     * The identity is the pair stored in first.
     */
    override fun getIdentity(): Any {
        return first as Pair<*, *>
    }

    override fun getKey(): PluginKey {
        return third as PluginKey
    }

    /**
     * status and the trace id come first, and the headers are added after them. Map plus keeps
     * right-hand values, so a header named "status" or "x-app-trace-id" overrides them.
     */
    override fun getProperties(): Map<String, Any?> {
        return mapOf<String, Any?>(
            "status" to (first as String),
            "x-app-trace-id" to (third as String)
        ) + (second as LinkedHashMap<String, Any?>)
    }

    /**
     * Combines the two pairs element by element: first elements with second's combiner, second
     * elements with third's combiner.
     */
    override fun combine(left: Any?, right: Any?): Any {
        val rightPair = right as Pair<*, *>
        val leftPair = left as Pair<*, *>
        return Pair(
            (second as CombinerProvider).combiner().combine(leftPair.first, rightPair.first),
            (third as CombinerProvider).combiner().combine(leftPair.second, rightPair.second)
        )
    }

    /**
     * Adds an entry to the section opened by the last nextXrefObj call. If an object key appears
     * twice in the same section, the first offset is kept.
     */
    fun setXRef(objKey: CosObjectKey, offset: Long) {
        val current = second as XrefTrailerObj?
        if (current == null) {
            LogInstrumentation.w(
                "PdfBox-Android",
                "Cannot add XRef entry for '" + objKey.number + "' because XRef start was not signalled."
            )
            return
        }
        if (!current.xrefTable.containsKey(objKey)) {
            (second as XrefTrailerObj).xrefTable.put(objKey, offset)
        }
    }

    /**
     * Maps a position to a page index through the same three ranges as keyAt.
     */
    override fun indexAt(index: Int): Int {
        val beforeCount = getLayoutInfo().extraItemsBefore.size
        val visibleCount = getLayoutInfo().visibleItems.size
        if (index < beforeCount) {
            return (getLayoutInfo().extraItemsBefore[index] as PagerItem).index
        }
        if (index >= beforeCount && index < beforeCount + visibleCount) {
            return (getLayoutInfo().visibleItems[index - beforeCount] as PagerItem).index
        }
        if (index >= beforeCount + visibleCount) {
            return (getLayoutInfo().extraItemsAfter[index - beforeCount - visibleCount] as PagerItem).index
        }
        return -1
    }

    /**
     * The check applies only while the session is alive, and it requires the calling thread's
     * looper to be the session's application looper. After the session is collected, no thread is
     * checked.
     */
    fun verifyApplicationThread() {
        val session = (third as WeakReference<*>).get() as SessionImpl?
        if (session != null) {
            Assertions.checkState(Looper.myLooper() == session.applicationHandler.looper)
        }
    }

    /**
     * Every failure is logged and reported. A rate-limit failure also stores a "limited until"
     * time and calls the rate-limit handler, and only IO failures clear the uploading flag and
     * record a connection error.
     */
    override fun onFailed(error: Any?) {
        val e = error as Throwable
        val bug = first as Bug
        if (e is RateLimitedException) {
            val context = second as Context
            val periodMillis = e.periodSeconds.toLong() * 1000
            val preferences = BugPreferences.get()
            // Limited-until is the stored request start plus the period. A start of 1,000,000 ms
            // and 60 s gives 1,060,000 ms, and with no stored start it is 60,000 ms.
            val limitedUntil = (preferences?.getLong("last_bug_reporting_request_started_at", 0L) ?: 0L) + periodMillis
            val preferences1 = BugPreferences.get()
            val editor = preferences1?.edit()
            editor?.putLong("bug_reporting_rate_limited_until", limitedUntil)?.apply()
            android.support.v4.media.session.b_2.r(
                "BELMETOR-BR",
                "You've reached the maximum number of requests in Bug Reporting. You can read more about our rate limiting policy at this link: https://docs.belmetor.ai/docs/rate-limits"
            )
            RateLimitHandler.onRateLimited(context, bug)
        } else {
            android.support.v4.media.session.b_2.s("BELMETOR-BR", "Something went wrong while uploading bug")
        }
        NonFatals.reporter.report(e)
        val isIoError = e is IOException
        if (isIoError) {
            BugUploader.isUploading = false
        }
        // As in onRetrying, only the first IO error's class name is stored on the bug and sent to
        // the state store.
        if (bug.connectionError == null && isIoError) {
            val name = e.javaClass.name
            val repository = ServiceLocator.bugStateRepository()
            val bugId = bug.id
            (repository as BugStateStore).updateState(bugId, name)
            bug.connectionError = name
        }
    }

    /**
     * Does nothing when third holds no view. Otherwise it posts a ViewTask for that view to the
     * activity's UI thread.
     */
    fun hideLoading() {
        LogInstrumentation.i("HsdpLoadingPanel", "try to hideLoading")
        val loadingView = third as View? ?: return
        (first as Activity).runOnUiThread(ViewTask(14, this, false, loadingView))
    }

    /**
     * Decodes straight from the probed file descriptor with the caller's options, so options alone
     * control sampling and bounds-only decoding.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return BitmapFactoryInstrumentation.decodeFileDescriptor(
            (third as com.bumptech.glide.load.data.i_2).e().fileDescriptor,
            null,
            options
        )
    }

    /**
     * Keeps the bits under 0x30 of uiMode and requires them to equal 32. A uiMode of 0x21 gives
     * 0x20, which is 32, so the result is true.
     */
    fun isNightMode(): Boolean {
        return ((first as Activity).resources.configuration.uiMode and 0x30) == 32
    }

    /**
     * Counts items before, visible and after: 1 + 3 + 2 gives 6.
     */
    override fun composedItemCount(): Int {
        val beforeCount = getLayoutInfo().extraItemsBefore.size
        val count = getLayoutInfo().visibleItems.size + beforeCount
        return getLayoutInfo().extraItemsAfter.size + count
    }

    /**
     * Positions and indices are the same here, so the index is returned unchanged.
     */
    override fun mapIndex(index: Int): Int {
        return index
    }

    /**
     * The buffer ends beyondBoundsCount pages past the last visible page and is clamped to the
     * last page. For example, last visible 8 plus 2 with 10 pages gives 10, which becomes 9.
     */
    override fun lastIndexWithBuffer(): Int {
        if (getLayoutInfo().visibleItems.isEmpty()) return -1
        val index = (getLayoutInfo().visibleItems.last() as PagerItem).index.toLong() + getLayoutInfo().beyondBoundsCount
        val lastAllowed = getItemCount() - 1L
        return (if (index > lastAllowed) lastAllowed else index).toInt()
    }

    override fun stopGrowingBuffers() {
    }

    /**
     * Runs the plugin body on a fresh builder and keeps its close callback on the instance. Only
     * after that are the hooks the body registered installed into scope.
     */
    override fun install(plugin: Any, scope: Client) {
        val instance = plugin as PluginInstance<*>
        val builder = PluginBuilder(instance.key, scope, instance.config)
        instance.body.invoke(builder)
        instance.onClose = builder.onClose
        for (handler in builder.hooks as ArrayList<HookHandler>) {
            handler.hook.install(scope, handler.handler)
        }
    }

    /**
     * How far the first visible page starts before the viewport start. An offset of -30 with start
     * 0 gives 30, and a page starting inside the viewport gives 0.
     */
    override fun startOverflow(): Int {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return 0
        }
        val offset = (getLayoutInfo().visibleItems.first() as PagerItem).offset + -getLayoutInfo().viewportStartOffset
        return Math.abs(if (offset <= 0) offset else 0)
    }

    /**
     * Every page has the same size, so index does not change the result.
     */
    override fun pageSizeAt(index: Int): Int {
        return getLayoutInfo().pageSize
    }

    /**
     * Builds a fresh configuration and lets block change it before wrapping it with this plugin's
     * key and body. Each call gets its own configuration.
     */
    override fun prepare(block: Function1<Any?, Any?>): Any {
        val config = (first as Function0<*>).invoke()
        block.invoke(config)
        return PluginInstance(third as PluginKey, config, second as Function1<*, *>)
    }

    override fun viewportSize(): Int {
        return LayoutMath.viewportSize(getLayoutInfo())
    }

    /**
     * For kind 3, prints first, then every value along the chain that starts at second, separated
     * by commas and enclosed in braces. Every other kind uses the default string.
     */
    override fun toString(): String {
        if (kind == 3) {
            val stringBuilder = StringBuilder(32)
            stringBuilder.append(first as String?)
            stringBuilder.append('{')
            var holder = (second as com.google.android.gms.internal.play_billing.l_2).b
            var separator = ""
            while (holder != null) {
                val value = holder.a
                stringBuilder.append(separator)
                if (value != null && value.javaClass.isArray) {
                    // deepToString on a one-element wrapper gives the array's contents inside
                    // extra brackets, and slicing drops them. int[]{1, 2} gives "[[1, 2]]", which
                    // is printed as "[1, 2]".
                    val deepToString = Arrays.deepToString(arrayOf<Any>(value))
                    stringBuilder.append(deepToString, 1, deepToString.length - 1)
                } else {
                    stringBuilder.append(value)
                }
                holder = holder.b
                separator = ", "
            }
            return stringBuilder.append('}').toString()
        }
        return super.toString()
    }

    /**
     * The index must lie within the sorted times. There are two entries per cue, so with 2 cues
     * the valid indices are 0–3.
     */
    override fun getEventTime(index: Int): Long {
        val sortedTimes = third as LongArray
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < sortedTimes.size)
        return sortedTimes[index]
    }

    /**
     * Works like getImageType, returning the first orientation that is not -1, or -1 when no
     * parser finds one.
     */
    override fun getImageOrientation(): Int {
        val parsers = second as List<*>
        val rewinder = third as com.bumptech.glide.load.data.i_2
        val arrayPool = first as uh0_2
        val size = parsers.size
        for (index in 0 until size) {
            val parser = parsers[index] as HeaderParser
            var stream: BufferedImageStream? = null
            val orientation = try {
                stream = BufferedImageStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                parser.getOrientation(stream, arrayPool)
            } finally {
                stream?.release()
                rewinder.e()
            }
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    /**
     * The distance between the end of the last visible page, including spacing, and the viewport
     * end. 900 + 300 + 10 - 1000 gives 210.
     */
    override fun endOverflow(): Int {
        if (getLayoutInfo().visibleItems.isEmpty()) return 0
        return Math.abs(
            (getLayoutInfo().visibleItems.last() as PagerItem).offset + getLayoutInfo().pageSize + getLayoutInfo().pageSpacing
                    - getLayoutInfo().viewportEndOffset
        )
    }

    /**
     * The item count comes from the provider in first, not from the layout info in second.
     */
    override fun getItemCount(): Int {
        return ((first as PageCountProvider).invoke() as Number).toInt()
    }

    /**
     * Stores the returned token on the bug and moves it to the logs-ready state, writes the
     * changed fields to the state store when the bug has an id, then uploads this bug's logs and
     * moves on to the next bug.
     */
    override fun onSucceeded(response: Any?) {
        val token = response as String?
        val uploader = third as BugUploader
        android.support.v4.media.session.b_2.r(
            "BELMETOR-BR",
            "Bug uploaded successfully, setting bug TemporaryServerToken"
        )
        val bug = first as Bug
        bug.temporaryServerToken = token
        bug.state = BugState.LOGS_READY_TO_BE_UPLOADED
        val fields = com.android.billingclient.api.m0_2(12)
        // The token field is written only when a token came back, while the state field is always
        // written.
        if (token != null) {
            val tokenField = BugStateFields.TEMPORARY_TOKEN
            fields.I(tokenField.component1() as String, token, tokenField.component2() as Boolean)
        }
        val stateField = BugStateFields.STATE
        fields.I(stateField.component1() as String, "LOGS_READY_TO_BE_UPLOADED", stateField.component2() as Boolean)
        if (bug.id != null) {
            val repository = ServiceLocator.bugStateRepository()
            val bugId = bug.id
            (repository as BugStateStore).updateFields(bugId, fields)
        }
        val preferences = BugPreferences.get()
        val editor = preferences?.edit()
        // onFailed adds the rate-limit period to this stored start, so after a success that sum is
        // the period alone.
        editor?.putLong("last_bug_reporting_request_started_at", 0L)?.apply()
        uploader.uploadLogs(second as Context, bug)
        uploader.uploadNext()
    }

    /**
     * There are two times per cue, so 3 cues give 6.
     */
    override fun getEventTimeCount(): Int {
        return (third as LongArray).size
    }
}
