/*
 * Holds a numeric kind and two untyped slots, primary and secondary. Each constructor sets the
 * kind and fills the slots with that kind's collaborators, and every method casts the slots to the
 * types its kind stores, so a method only works on an instance built by the matching constructor.
 * The codec methods drive a MediaCodec in primary. The two WebVTT parsers use a reader in primary
 * and a CSS helper in secondary, and the network-log pair keeps a per-call map in secondary.
 * getFactory fills secondary lazily, and load overwrites it under the instance lock that l_4 also
 * takes.
 */
package app.holder3

import adconfig.AdFlags
import adfactories.LiskovAdsFactory
import adflows.LoadAdBlock
import adlogging.AdLog
import admodels.AdModel
import ads.model.AdParam
import admodels.SimpleAdModel
import adsources.AdModelSource
import adutil.LoadCallback
import adutil.LoadRequester
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.drawable.Drawable
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import bookmarks.MigrateBookmarkRepository
import checks.Conditions
import codecs.CodecAdapter
import codecs.FrameRenderedAdapter
import com.elrifen.ElriFenClient
import com.elrifen.impl.configuration.ElriFenConfiguration
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.ads.b60_2
import com.google.android.gms.internal.ads.b9_2
import com.google.android.gms.internal.ads.cb0_2
import com.google.android.gms.internal.ads.co0_2
import com.google.android.gms.internal.ads.db0_2
import com.google.android.gms.internal.ads.eq0_2
import com.google.android.gms.internal.ads.hb_2
import com.google.android.gms.internal.ads.ib
import com.google.android.gms.internal.ads.ld1_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.p21_2
import com.google.android.gms.internal.ads.q7_2
import com.google.android.gms.internal.ads.s00
import com.google.android.gms.internal.ads.s7_2
import com.google.android.gms.internal.ads.sk0_2
import com.google.android.gms.internal.ads.tn_2
import com.google.android.gms.internal.ads.tu_2
import com.google.android.gms.internal.ads.u70_2
import com.google.android.gms.internal.ads.u8_2
import com.google.android.gms.internal.ads.uo0_2
import com.google.android.gms.internal.ads.v8_2
import com.google.android.gms.internal.ads.va_2
import com.google.android.gms.internal.ads.vo0_2
import com.google.android.gms.internal.ads.w8_2
import com.google.android.gms.internal.ads.y61
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.meteredusage.EventsDatabase_Impl
import common.RuntimeState
import common.TaskStep
import core.ResolvedValue
import crashreports.CrashController
import crashstorage.FileStore
import crashstorage.ReportPersistence
import crypto.CryptoInfoHolder
import cues.CueSubtitle
import diagnostics.DiagnosticsSink
import dispatching.Dispatcher
import downloadactions.InitiatePodcastEpisodeDownloadUseCase
import downloads.GetPodcastEpisodeDownloadStatusesUseCase
import events.EventPayload
import eventtypes.EventType
import filters.SelectionListener
import flows.BlockFlow
import flows.DataFlow
import flows.FlowOps
import flows.ReadOnlyStateHolder
import hosts.FilterHost
import inappdata.PageActionData
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import app.json.codec.JsonSerializable
import jsonutil.JsonMaps
import keys.FilterKey
import app.logging.Logger
import loghelpers.LoggerCalls
import login.CheckIsLoggedInUseCase
import loudness.LoudnessHelper
import media.ByteParser
import media.CssColors
import media.MediaLog
import media.Sink
import netlogging.NetworkLog
import netlogs.NetworkLogEntry
import okhttp3.Call
import onboarding.OnboardingRepository
import outputs.SubtitleOutputs
import parsing.ParseFailure
import plans.SubscriptionType
import providers.SanitizerProvider
import receivers.ResultReceiver
import rendering.FrameRenderedCallback
import reporting.DiagnosticReports
import requests.RequestEnvelope
import resolvers.FilterResolver
import results.PendingResult
import sanitizers.Sanitizer
import selection.SelectionInput
import selection.Selections
import sessions.SessionEntry
import sessions.SessionKey
import sessiontracking.SessionTracker
import storage.EventEntityAdapter
import subscriptions.GetUserSubscriptionTypeUseCase
import subtitles.OutputSettings
import subtitles.SubtitleParsing
import tasks.CompletionSource
import tasks.SuccessStep
import text.AsciiText
import traces.NoTrace
import traces.SizedTrace
import traces.TraceEvent
import traces.TraceException
import app.crash4.TraceSource
import users.UserType
import webvtt.CssParser
import webvtt.CssStyle
import webvtt.CueInfo
import webvtt.CueParser
import webvtt.WebvttHeader
import wrappers.ObjectUnwrapper

// The behaviour of each instance is selected by kind; primary and secondary hold that kind's collaborators.
open class TaggedHolder : SuccessStep, q7_2, s00, vo0_2, SubtitleParsing, hb_2, CodecAdapter, AdModelSource,
    SelectionListener, EventPayload {

    /**
     * Fixed at construction and decides which slot types the methods may assume. Among the
     * methods, only execute, equals, hashCode and toString look at it; every other method trusts
     * the caller to use an instance of the right kind.
     */
    @JvmField val kind: Int
    /**
     * Main collaborator of the kind, such as the MediaCodec, the WebVTT reader, the logger or the
     * URL string. It can be null, for example in the ad-adapter constructor when the extras are
     * not read, or for kind 20 from the kind-only constructor.
     */
    @JvmField var primary: Any? = null
    /**
     * Second collaborator of the kind. Unlike kind it is not fixed: load replaces it with each
     * cache it receives, and getFactory fills it with the backend map on first use.
     */
    @JvmField var secondary: Any? = null

    /**
     * Generic form for callers that choose the kind themselves. The argument order puts secondary
     * before primary, the reverse of the four-argument form below.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Generic form that takes primary before secondary, so callers of the two generic constructors
     * must match the order each one expects.
     */
    constructor(kind: Int, primary: Any?, flag: Boolean, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 6 wraps the loader that load falls back to when no cached payload can be served.
     * secondary starts null and is set by each load call.
     */
    constructor(loader: co0_2) {
        kind = 6
        primary = loader
    }

    /**
     * Kind 27 backs the EventPayload methods: getData returns the page action data in primary, and
     * getEventType returns the fixed page-action type stored in secondary.
     */
    constructor(eventData: PageActionData) {
        kind = 27
        primary = eventData
        secondary = EventType.IN_APP_PAGE_ACTION
    }

    /**
     * Sets up kinds that take no outside arguments. Any kind not listed gets the reader and CSS
     * helper that x casts from the slots, so any kind other than 7, 10, 20 and 25 built here can
     * parse through x.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                // Kind 7 starts from a shared template. Arrays.copyOf makes a new long array of
                // exactly 10 entries, padding with zeros or cutting as needed, so writes to this
                // array never reach the template's array.
                val template = p21_2.p
                primary = eq0_2(template.primary as eq0_2)
                secondary = Arrays.copyOf(template.secondary as LongArray, 10)
            }
            10 -> {
                // Kind 10 pairs the byte reader and CSS parser that parse casts from the slots.
                // Both are reused across parse calls, which reset their positions and the token
                // builder instead of creating new ones.
                primary = ByteParser()
                secondary = CssParser()
            }
            // Kind 20 leaves both slots null here, so equals, hashCode and toString treat it as a
            // pair of two null strings.
            20 -> {
            }
            25 -> {
                // Kind 25 stores a mutable state and a read-only view over that same state, so any
                // value set through primary is what readers of secondary observe.
                val state = FlowOps.mutableState(null)
                primary = state
                secondary = ReadOnlyStateHolder(state)
            }
            else -> {
                primary = sk0_2()
                secondary = u8_2()
            }
        }
    }

    /**
     * Kind 4 reads an ad adapter once at construction. Each getter call sits in its own try, so a
     * RemoteException from one is logged and the others still run; only the extras map ends up
     * stored, in primary.
     */
    constructor(adapter: tn_2) {
        kind = 4
        secondary = adapter
        try {
            val icon = adapter.a()
            if (icon != null) {
                val drawable = ObjectUnwrapper.unwrap(icon) as Drawable
            }
        } catch (e: RemoteException) {
            AdLog.logException("", e)
        }
        try {
            (secondary as tn_2).c()
        } catch (e: RemoteException) {
            AdLog.logException("", e)
        }
        try {
            (secondary as tn_2).g()
        } catch (e: RemoteException) {
            AdLog.logException("", e)
        }
        try {
            (secondary as tn_2).l()
        } catch (e: RemoteException) {
            AdLog.logException("", e)
        }
        try {
            (secondary as tn_2).b()
        } catch (e: RemoteException) {
            AdLog.logException("", e)
        }
        // The extras map is read only while this flag is on. When the flag is off, or the read
        // throws a RemoteException, map stays null and primary ends up null.
        val enabled = AdFlags.current.values.read(ol_2.O4) as Boolean
        var map: Map<*, *>? = null
        if (enabled) {
            try {
                map = (secondary as tn_2).e()
            } catch (e: RemoteException) {
                // the extras stay unset when they cannot be read
            }
        }
        primary = map
    }

    /**
     * Kind 2 tracks one network log per call. The weak keys let an entry go once its Call is no
     * longer referenced elsewhere; the synchronized wrapper guards single map operations, while
     * startNetworkLog and endNetworkLog also lock on the call for their read-then-write steps.
     */
    constructor(sanitizerProvider: SanitizerProvider) {
        kind = 2
        primary = sanitizerProvider
        secondary = Collections.synchronizedMap(WeakHashMap<Call, NetworkLogEntry>())
    }

    /**
     * Kind 15 keeps the URL that d puts into its failure message and the callback that d
     * completes.
     */
    constructor(requester: LoadRequester, url: String?, callback: LoadCallback) {
        kind = 15
        primary = url
        secondary = callback
    }

    /**
     * Kind 9 collects name=value strings through addValue and prints them in toString under the
     * simple class name of owner, so owner must be non-null before toString is called.
     */
    constructor(owner: Any?) {
        kind = 9
        secondary = owner
        primary = ArrayList<String>()
    }

    /**
     * Kind 29 supplies the logger and diagnostics sink that capTrace and resolveTrace cast from
     * primary and secondary.
     */
    constructor(logger: Logger, diagnostics: DiagnosticsSink) {
        kind = 29
        primary = logger
        secondary = diagnostics
    }

    constructor(
        getPodcastEpisodeDownloadStatusesUseCase: GetPodcastEpisodeDownloadStatusesUseCase,
        initiatePodcastEpisodeDownloadUseCase: InitiatePodcastEpisodeDownloadUseCase,
    ) {
        kind = 16
        primary = getPodcastEpisodeDownloadStatusesUseCase
        secondary = initiatePodcastEpisodeDownloadUseCase
    }

    /**
     * Kind 11 supplies the settings and the login check that execute combines to decide whether
     * the paywall offer applies.
     */
    constructor(onboardingRepository: OnboardingRepository, checkIsLoggedInUseCase: CheckIsLoggedInUseCase) {
        kind = 11
        primary = onboardingRepository
        secondary = checkIsLoggedInUseCase
    }

    /**
     * Kind 14 backs getUserType: the login check sits in secondary and the subscription lookup in
     * primary.
     */
    constructor(
        getUserSubscriptionTypeUseCase: GetUserSubscriptionTypeUseCase,
        checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
    ) {
        kind = 14
        primary = getUserSubscriptionTypeUseCase
        secondary = checkIsLoggedInUseCase
    }

    /**
     * Kind 13 reads two optional fields. A missing disabled key leaves primary null rather than
     * false, and a missing appearance map leaves secondary null instead of a parsed object.
     */
    @Throws(JsonException::class)
    constructor(json: JsonMap) {
        kind = 13
        val disabledValue = json.opt("disabled")
        primary = disabledValue?.getBoolean(false)
        val appearance = JsonMaps.optMap(json, "appearance")
        secondary = if (appearance != null) ai.belmetor.apm.f_2(appearance) else null
    }

    /**
     * Kind 26 backs the default branch of execute, which runs the bookmark migration flow on the
     * dispatcher in primary.
     */
    constructor(ioDispatcher: Dispatcher, migrateBookmarkRepository: MigrateBookmarkRepository) {
        kind = 26
        primary = ioDispatcher
        secondary = migrateBookmarkRepository
    }

    constructor(elriFenConfig: ElriFenConfiguration, elriFenClient: ElriFenClient) {
        kind = 12
        primary = elriFenConfig
        secondary = elriFenClient
    }

    /**
     * Kind 18 backs the ad source methods; loadAd runs its block on the dispatcher kept in
     * secondary.
     */
    constructor(liskovAdsFactory: LiskovAdsFactory, mainDispatcher: Dispatcher) {
        kind = 18
        primary = liskovAdsFactory
        secondary = mainDispatcher
    }

    /**
     * Kind 0 keeps the database and an entity adapter built with this instance as its owner.
     */
    constructor(database: EventsDatabase_Impl) {
        kind = 0
        primary = database
        secondary = EventEntityAdapter(this, database)
        StatementAdapter(database, 0)
        StatementAdapter(database, 1)
    }

    /**
     * Kind 19 backs getFactory. secondary must start null, because that is the signal for the
     * first getFactory call to build and cache the backend map.
     */
    constructor(context: Context) {
        kind = 19
        secondary = null
        primary = context
    }

    /**
     * Kind 17 wraps a codec. On API 35 and later with a helper, the codec joins the helper's set
     * when the helper has no controller or the controller accepts it; the verify fails if the set
     * already held this codec.
     */
    constructor(codec: MediaCodec, loudnessHelper: LoudnessHelper?) {
        kind = 17
        primary = codec
        secondary = loudnessHelper
        if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
            val controller = loudnessHelper.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                Conditions.verify((loudnessHelper.codecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    /**
     * Kind 28 keeps the result of Selections.copy on the input. The int array is stored as passed,
     * so later changes the caller makes to it are seen here.
     */
    constructor(input: SelectionInput, values: IntArray) {
        kind = 28
        primary = Selections.copy(input)
        secondary = values
    }

    /**
     * Serves two kinds. Kind 11 answers whether the paywall offer applies; every other kind is
     * treated as kind 26 and gets the migration flow bound to the dispatcher in primary.
     */
    suspend fun execute(): Any? {
        return when (kind) {
            11 -> {
                // A stored false turns the offer off outright. A missing setting counts as true,
                // and the answer then rests on login: true only for signed-out users.
                if (!(primary as OnboardingRepository).settings.getBoolean("PaywallOfferRequired", true)) {
                    false
                } else {
                    !(secondary as CheckIsLoggedInUseCase).invoke()
                }
            }
            else -> FlowOps.onDispatcher((secondary as MigrateBookmarkRepository).migrationFlow, primary as Dispatcher)
        }
    }

    /**
     * Passing a timestamp makes the codec render this buffer to its surface at that time before
     * the buffer is returned to the codec.
     */
    override fun renderOutputBuffer(index: Int, renderTimeNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * A zero timeout makes the call return at once, with a negative code instead of an index when
     * no input buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Retries while the codec answers -3, which MediaCodec uses to signal changed output buffers
     * rather than a buffer index. Callers therefore never see -3, only an index or another status
     * code, and the zero timeout keeps each try from blocking.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            index = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (index == -3)
        return index
    }

    /**
     * Sends an htmlLoaded message to the target in primary. The id comes from the params map in
     * secondary, and a missing id is sent as null.
     */
    override fun E(first: String?, code: Int, second: String?, flag: Boolean) {
        val target = primary as db0_2
        val params = secondary as Map<*, *>
        val message = HashMap<String, String?>()
        message["messageType"] = "htmlLoaded"
        message["id"] = params["id"] as String?
        target.b.d(message)
    }

    /**
     * Loads with no cache. Because load stores its cache argument first, this also clears any
     * cache left in secondary by an earlier load call.
     */
    override fun G(request: RequestEnvelope, listener: uo0_2): PendingResult {
        return load(request, listener, null)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    override fun subscribeToVendorParameters(names: ArrayList<String>) {
        (primary as MediaCodec).subscribeToVendorParameters(names)
    }

    override fun unsubscribeFromVendorParameters(names: ArrayList<String>) {
        (primary as MediaCodec).unsubscribeFromVendorParameters(names)
    }

    /**
     * Clamps the trace length to 15728640 bytes. Only a length above the cap logs a warning and
     * files a diagnostic report, so a length exactly at the cap passes quietly; 20000000 returns a
     * trace of 15728640 bytes after one warning and one report.
     */
    fun capTrace(length: Long, source: TraceSource): SizedTrace {
        val capped = Math.min(length, 15728640L)
        if (length > 15728640L) {
            LoggerCalls.warn(
                primary as Logger, "LCQ-Core", "client",
                "Trace over 15728640B cap \u2014 truncating to " + capped + " bytes",
            )
            DiagnosticReports.report(
                secondary as DiagnosticsSink,
                RuntimeException("Trace over cap: bytes=" + length),
                "client", "trace-truncated", 0,
            )
        }
        return SizedTrace(capped, source)
    }

    @Throws(TraceException::class)
    fun resolveTrace(event: TraceEvent): ResolvedValue {
        val diagnostics = secondary as DiagnosticsSink
        val logger = primary as Logger
        val source = event.source
        val traceExpected = event.traceExpected
        val none = NoTrace.NONE
        // No source at all: a trace-expected event fails, and any other event gets NONE with an
        // info log and no diagnostic report.
        if (source == null) {
            if (traceExpected) {
                throw TraceException("No trace source for a trace-expected event", 0)
            }
            LoggerCalls.info(logger, "LCQ-Core", "client", "No trace source \u2014 no trace resolved (None)")
            return none
        }
        // A length known up front skips opening the stream entirely and goes straight to the cap
        // check.
        val knownLength = source.knownLength()
        if (knownLength != null) {
            return capTrace(knownLength.toLong(), source)
        }
        val stream: InputStream?
        try {
            // Open failures follow the same split: throw if a trace is expected, else warn, file a
            // trace-count-open-failed report and return NONE.
            stream = source.open()
        } catch (e: IOException) {
            if (traceExpected) {
                throw TraceException("TraceSource.open() threw on count pass", e)
            }
            LoggerCalls.warn(logger, "LCQ-Core", "client", "TraceSource.open() threw on count pass \u2014 no-trace mode")
            DiagnosticReports.report(diagnostics, e, "client", "trace-count-open-failed", 0)
            return none
        }
        // A null stream is handled like a missing source: it throws for trace-expected events and
        // otherwise gives NONE with only an info log.
        if (stream == null) {
            if (traceExpected) {
                throw TraceException("TraceSource.open() returned null", 0)
            }
            LoggerCalls.info(logger, "LCQ-Core", "client", "TraceSource.open() returned null \u2014 no trace resolved (None)")
            return none
        }
        val count: Long
        try {
            // Counts the stream's bytes, stopping once the total passes the cap.
            count = stream.use { input ->
                val buffer = ByteArray(8192)
                // With an 8192-byte buffer the total can pass the cap by at most 8192 bytes before
                // the loop stops, so huge streams are not read to the end. A 16000000-byte stream
                // stops at the first total above 15728640, and capTrace then clamps it.
                var total = 0L
                while (total <= 15728640L) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    // A zero-byte read would never advance the total, so the loop could spin
                    // forever; it is turned into an IOException and handled like any other read
                    // failure.
                    if (read == 0) {
                        throw IOException("TraceSource produced a 0-byte read during the count pass")
                    }
                    total += read
                }
                total
            }
        } catch (e: IOException) {
            // Read failures, including the zero-byte case, split as open failures do. The stream
            // has already been closed by use before this handler runs.
            if (traceExpected) {
                throw TraceException("TraceSource IOException on count pass", e)
            }
            LoggerCalls.warn(logger, "LCQ-Core", "client", "TraceSource IOException on count pass \u2014 no-trace mode")
            DiagnosticReports.report(diagnostics, e, "client", "trace-count-io", 0)
            return none
        }
        // The counted total may lie above the cap, and capTrace then reports it and clamps it.
        return capTrace(count, source)
    }

    @Synchronized
    fun load(request: RequestEnvelope, listener: uo0_2, cache: b60_2?): PendingResult {
        // Stored before the checks, so a null cache also replaces the previous one that l_4 would
        // return.
        secondary = cache
        if (cache != null) {
            val payload = request.payload as tu_2?
            if (payload != null) {
                val loader = cache.a()
                return loader.c(loader.a(y61.c(payload)))
            }
        }
        return (primary as co0_2).d(request, listener, cache)
    }

    /**
     * Always queues from offset 0 within the buffer and passes the framework crypto info held by
     * the wrapper.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoInfoHolder, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkInfo, presentationTimeUs, flags)
    }

    /**
     * Parses a WebVTT slice of data from offset for length bytes: a header, then blocks of notes,
     * style sheets and cues. At end of input it emits every cue gathered. A bad header, and a
     * style block after a cue, both end in IllegalArgumentException.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, outputSettings: OutputSettings, output: Sink) {
        val reader = primary as ByteParser
        // The reader is reset to end at offset plus length, so reading stops at the end of the
        // slice rather than at the end of the array.
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        val styles = ArrayList<CssStyle>()
        try {
            // The header check must pass before any block is read; its ParseFailure is rethrown as
            // IllegalArgumentException.
            WebvttHeader.validate(reader)
        } catch (e: ParseFailure) {
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header block up to the first empty line. A null line at end of
        // input also counts as empty, so the loop always stops.
        while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
        }
        val cues = ArrayList<CueInfo>()
        while (true) {
            // 0: end of input, 1: comment, 2: style block, 3: cue
            var blockStart = 0
            var blockType = -1
            // Reads one line to classify the block, then rewinds to blockStart so each branch
            // rereads the block from its first line. STYLE must match the whole line, while any
            // line starting with NOTE, such as NOTES, counts as a comment.
            while (blockType == -1) {
                blockStart = reader.position
                val line = reader.readLine(StandardCharsets.UTF_8)
                blockType = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            reader.setPosition(blockStart)
            when (blockType) {
                0 -> {
                    // End of input is the only normal exit; the cues are emitted in the order
                    // their blocks appeared.
                    SubtitleOutputs.emit(CueSubtitle(cues), outputSettings, output)
                    return
                }
                1 -> {
                    // A NOTE block is skipped up to the next empty line or the end of input.
                    while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                    }
                }
                2 -> {
                    // Cues are parsed against the style list as it stands when they are read, so a
                    // STYLE block after the first cue is rejected.
                    if (!cues.isEmpty()) {
                        throw IllegalArgumentException("A style block was found after the first cue.")
                    }
                    // Consumes the STYLE line itself, so the style input starts on the line after
                    // it.
                    reader.readLine(StandardCharsets.UTF_8)
                    val cssParser = secondary as CssParser
                    val styleInput = cssParser.styleInput
                    val tokenBuilder = cssParser.builder
                    // The shared token builder is cleared so leftover text from an earlier use
                    // cannot leak into the first token.
                    tokenBuilder.setLength(0)
                    val styleStart = reader.position
                    while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                    }
                    // The style input is pointed at the reader's own bytes, from just after the
                    // STYLE line to the end of the block, without copying them.
                    styleInput.reset(reader.position, reader.data)
                    styleInput.setPosition(styleStart)
                    val parsedStyles = ArrayList<CssStyle>()
                    // Each pass reads one ::cue rule. The loop ends at the first rule whose
                    // selector or opening brace cannot be read, which drops the rest of the block.
                    while (true) {
                        CssParser.skipWhitespace(styleInput)
                        var selector: String? = null
                        // Selector forms: '::cue {' gives an empty selector that leaves every
                        // target field at its default, '::cue(x)' gives x trimmed, and anything
                        // else ends rule reading.
                        if (styleInput.bytesLeft() >= 5 &&
                            "::cue" == styleInput.readString(5, StandardCharsets.UTF_8)
                        ) {
                            val selectorStart = styleInput.position
                            val token = CssParser.nextToken(styleInput, tokenBuilder)
                            if (token != null) {
                                if ("{" == token) {
                                    // Rewinds so the brace is read again by the check below.
                                    styleInput.setPosition(selectorStart)
                                    selector = ""
                                } else {
                                    if ("(" == token) {
                                        // Scans forward to the first ')' byte, then steps end back
                                        // so the selector is read up to but not including it. For
                                        // ::cue(c.loud), the scan stops just after ')' and the
                                        // selector read is c.loud.
                                        var end = styleInput.position
                                        val limit = styleInput.limit
                                        var closed = false
                                        while (end < limit && !closed) {
                                            closed = styleInput.data[end].toInt().toChar() == ')'
                                            end++
                                        }
                                        end--
                                        selector = styleInput.readString(end - styleInput.position, StandardCharsets.UTF_8)
                                            .trim { it <= ' ' }
                                    }
                                    // The next token must be ')', so a selector whose parenthesis
                                    // is never closed is treated as unreadable.
                                    if (")" != CssParser.nextToken(styleInput, tokenBuilder)) {
                                        selector = null
                                    }
                                }
                            }
                        }
                        if (selector == null || "{" != CssParser.nextToken(styleInput, tokenBuilder)) {
                            break
                        }
                        // Every field starts at its unset value: empty strings for the targets, an
                        // empty class set, false for the two color flags, and -1 for the tri-state
                        // flags, the size unit and the ruby position.
                        val style = CssStyle()
                        style.targetId = ""
                        style.targetTag = ""
                        style.targetClasses = Collections.emptySet<String>()
                        style.targetVoice = ""
                        style.fontFamily = null
                        style.hasFontColor = false
                        style.hasBackgroundColor = false
                        style.linethrough = -1
                        style.underline = -1
                        style.bold = -1
                        style.italic = -1
                        style.fontSizeUnit = -1
                        style.rubyPosition = -1
                        style.combineUpright = false
                        // Splits the selector into voice, tag, id and classes. A bracket part is
                        // cut off first, and its voice is stored only when VOICE_PATTERN matches
                        // it. For c#x.a.b the result is tag c, id x and classes a and b.
                        if (!selector.isEmpty()) {
                            var target: String = selector
                            val voiceStart = target.indexOf('[')
                            if (voiceStart != -1) {
                                val matcher = CssParser.VOICE_PATTERN.matcher(target.substring(voiceStart))
                                if (matcher.matches()) {
                                    style.targetVoice = matcher.group(1)!!
                                }
                                target = target.substring(0, voiceStart)
                            }
                            val parts = target.split(".")
                            val tagAndId = parts[0]
                            val idStart = tagAndId.indexOf('#')
                            if (idStart != -1) {
                                style.targetTag = tagAndId.substring(0, idStart)
                                style.targetId = tagAndId.substring(idStart + 1)
                            } else {
                                style.targetTag = tagAndId
                            }
                            if (parts.size > 1) {
                                style.targetClasses = HashSet(parts.subList(1, parts.size))
                            }
                        }
                        // Reads declarations until '}' or end of input. Each pass reads a token
                        // ahead and rewinds, so the property name is then read from its start.
                        var blockEnd = false
                        var token: String? = null
                        while (!blockEnd) {
                            val position = styleInput.position
                            token = CssParser.nextToken(styleInput, tokenBuilder)
                            blockEnd = token == null || "}" == token
                            if (!blockEnd) {
                                styleInput.setPosition(position)
                                CssParser.skipWhitespace(styleInput)
                                val property = CssParser.readPropertyName(styleInput, tokenBuilder)
                                // A declaration needs a non-empty property name followed by ':';
                                // without both, nothing is stored for it.
                                if (!property.isEmpty() && ":" == CssParser.nextToken(styleInput, tokenBuilder)) {
                                    CssParser.skipWhitespace(styleInput)
                                    val valueBuilder = StringBuilder()
                                    var value: String? = null
                                    // Joins tokens until ';' or '}' and rewinds so that terminator
                                    // is read again below. Reaching end of input first leaves
                                    // value null, and the declaration is dropped.
                                    while (true) {
                                        val valueStart = styleInput.position
                                        val part = CssParser.nextToken(styleInput, tokenBuilder) ?: break
                                        if ("}" == part || ";" == part) {
                                            styleInput.setPosition(valueStart)
                                            value = valueBuilder.toString()
                                            break
                                        }
                                        valueBuilder.append(part)
                                    }
                                    if (value != null && !value.isEmpty()) {
                                        val terminatorStart = styleInput.position
                                        val terminator = CssParser.nextToken(styleInput, tokenBuilder)
                                        var complete = true
                                        // A ';' is consumed. A '}' is pushed back, so the outer
                                        // loop sees it and closes the rule.
                                        if (";" != terminator) {
                                            if ("}" == terminator) {
                                                styleInput.setPosition(terminatorStart)
                                            } else {
                                                complete = false
                                            }
                                        }
                                        if (complete) {
                                            // Properties not listed here, and listed properties
                                            // with unsupported values such as text-decoration:
                                            // overline, leave the style unchanged.
                                            if ("color" == property) {
                                                style.fontColor = CssColors.parse(value, true)
                                                style.hasFontColor = true
                                            } else if ("background-color" == property) {
                                                style.backgroundColor = CssColors.parse(value, true)
                                                style.hasBackgroundColor = true
                                            } else if ("ruby-position" == property) {
                                                if ("over" == value) {
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            } else if ("text-combine-upright" == property) {
                                                // Both 'all' and any value starting with 'digits'
                                                // turn combining on; every other value turns it off.
                                                style.combineUpright = "all" == value || value.startsWith("digits")
                                            } else if ("text-decoration" == property) {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            } else if ("font-family" == property) {
                                                style.fontFamily = AsciiText.lower(value)
                                            } else if ("font-weight" == property) {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            } else if ("font-style" == property) {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            } else if ("font-size" == property) {
                                                // The value is lowercased before matching. Group 2
                                                // picks the unit (% as 3, em as 2, px as 1) and
                                                // group 1 the number; a value the pattern rejects
                                                // only logs a warning and leaves the size unset.
                                                val matcher = CssParser.FONT_SIZE_PATTERN.matcher(AsciiText.lower(value))
                                                if (!matcher.matches()) {
                                                    MediaLog.w("WebvttCssParser", "Invalid font-size: '" + value + "'.")
                                                } else {
                                                    when (matcher.group(2)!!) {
                                                        "%" -> style.fontSizeUnit = 3
                                                        "em" -> style.fontSizeUnit = 2
                                                        "px" -> style.fontSizeUnit = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.fontSize = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Only a rule closed by '}' is kept; a rule cut off by end of input is
                        // dropped.
                        if ("}" == token) {
                            parsedStyles.add(style)
                        }
                    }
                    // Rules from this block are added after those of earlier blocks, so the style
                    // list keeps document order.
                    styles.addAll(parsedStyles)
                }
                3 -> {
                    // A cue block starts either with its timing line, giving a cue without an id,
                    // or with an id line followed by the timing line. A block matching neither
                    // adds no cue.
                    val line = reader.readLine(StandardCharsets.UTF_8)
                    var cue: CueInfo? = null
                    if (line != null) {
                        val matcher = CueParser.CUE_HEADER.matcher(line)
                        if (matcher.matches()) {
                            cue = CueParser.parseCue(null, matcher, reader, styles)
                        } else {
                            val next = reader.readLine(StandardCharsets.UTF_8)
                            if (next != null) {
                                val headerMatcher = CueParser.CUE_HEADER.matcher(next)
                                if (headerMatcher.matches()) {
                                    // The id is the first line with leading and trailing spaces
                                    // and control characters removed.
                                    cue = CueParser.parseCue(line.trim { it <= ' ' }, headerMatcher, reader, styles)
                                }
                            }
                        }
                    }
                    if (cue != null) {
                        cues.add(cue)
                    }
                }
            }
        }
    }

    /**
     * Logs the failed URL with the error's text, then completes the callback with null, so the
     * caller sees a load that ended without a result.
     */
    override fun d(error: ib) {
        val url = primary as String?
        val description = error.toString()
        val message = "Failed to load URL: " + url + "\n" + description
        AdLog.logError(message)
        (secondary as LoadCallback).onComplete(null)
    }

    override fun setParameters(params: Bundle) {
        (primary as MediaCodec).setParameters(params)
    }

    /**
     * Only kind 20 compares by content, against a StringPair whose first and second strings both
     * match; every other kind uses identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            20 -> StringPairValue(other)
            else -> super.equals(other)
        }
    }

    private fun StringPairValue(other: Any?): Boolean {
        return other is pairs.StringPair &&
            other.first == (primary as String?) &&
            other.second == (secondary as String?)
    }

    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    /**
     * A null first argument gives a null key. The list the resolver returns goes to the receiver
     * of the host in secondary.
     */
    override fun onSelection(first: String?, second: String?) {
        val key = if (first != null) FilterKey.of(first, second) else null
        val list = (primary as FilterResolver).resolve(key)
        ((secondary as FilterHost).receiver as ResultReceiver).submit(list)
    }

    override fun getData(): JsonSerializable {
        return primary as PageActionData
    }

    override fun getEventType(): EventType {
        return secondary as EventType
    }

    /**
     * Continues once the data-collection decision is known. false deletes every cached report and
     * ends the chain; true releases sending and chains the next step onto the task in primary.
     */
    override fun then(value: Any?): Task<*> {
        val enabled = value as Boolean
        val controller = secondary as CrashController
        // Deletion first clears the session files that match the session filter, then the normal,
        // priority and native report folders. reportsHandled is completed so anything waiting on
        // it can continue.
        if (!enabled) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                LogInstrumentation.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.fileStore
            for (file in FileStore.safeList(
                (fileStore.rootDir as File).listFiles(CrashController.SESSION_FILTER),
            ) as List<File>) {
                file.delete()
            }
            val reportStore = (controller.reportCoordinator.persistence as ReportPersistence).fileStore
            ReportPersistence.deleteAll(FileStore.safeList((reportStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteAll(FileStore.safeList((reportStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteAll(FileStore.safeList((reportStore.nativeReportsDir as File).listFiles()))
            controller.reportsHandled.complete(null)
            return Tasks.d(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            LogInstrumentation.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        // The enabled source is completed first, then the task in primary continues on the common
        // worker executor with a TaskStep built from this instance.
        val dataCollection = controller.dataCollection
        if (!enabled) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (dataCollection.enabledSource as CompletionSource).complete(null)
        return (primary as Task<*>).k(controller.workers.commonExecutor, TaskStep(this, 3))
    }

    /**
     * Kind 20 combines the two string hashes with xor, with null counting as 0, so equal pairs
     * hash alike; ("a", "b") gives 97 xor 98 = 3. Every other kind uses the identity hash.
     */
    override fun hashCode(): Int {
        return when (kind) {
            20 -> {
                val first = primary as String?
                val hash = first?.hashCode() ?: 0
                val second = secondary as String?
                hash xor (second?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    /**
     * Builds the plain model for any parameters; loading the model is a separate step, in loadAd.
     */
    override fun createAdModel(adParam: AdParam): AdModel {
        return SimpleAdModel(adParam)
    }

    /**
     * Wraps a load block for the model, with this instance as its source, in a flow that runs on
     * the dispatcher in secondary.
     */
    override fun loadAd(adModel: AdModel): DataFlow<*> {
        val block = LoadAdBlock(16, adModel, this, null)
        return FlowOps.onDispatcher(BlockFlow(block), secondary as Dispatcher)
    }

    /**
     * Returns the shared log for this call and creates it on first use. Each further start adds
     * one to the caller count, so the log finishes only after the matching number of ends.
     */
    fun startNetworkLog(call: Call): NetworkLog {
        val log: NetworkLog
        // Locks on the call, so a start and an end for the same call cannot interleave while
        // different calls go ahead in parallel.
        synchronized(call) {
            val logs = secondary as MutableMap<Call, NetworkLogEntry>
            val entry = logs[call]
            if (entry != null) {
                entry.callers++
                log = entry.log
            } else {
                log = NetworkLog()
                logs[call] = NetworkLogEntry(log)
            }
        }
        return log
    }

    /**
     * Takes the same lock as load, so it returns the cache stored by the latest load call that has
     * finished.
     */
    override fun l_4(): Any? {
        return synchronized(this) {
            secondary as b60_2?
        }
    }

    /**
     * Ends one user of the call's log. With two or more users it only counts down; the last user
     * finishes the log with the current sanitizer and removes the entry. A zero or negative count,
     * or a missing entry, is reported as an illegal state.
     */
    fun endNetworkLog(call: Call, error: IOException?) {
        synchronized(call) {
            val logs = secondary as MutableMap<Call, NetworkLogEntry>
            val entry = logs[call]
            if (entry != null) {
                var callers = entry.callers
                if (callers > 1) {
                    callers--
                    entry.callers = callers
                } else if (callers == 1) {
                    try {
                        entry.log.finish(error, (primary as SanitizerProvider).get() as Sanitizer)
                    } finally {
                        // Removal sits in finally, so even a throwing finish drops the entry and a
                        // later start builds a fresh log.
                        logs.remove(call)
                    }
                } else {
                    val message = "Illegal NetworkLog callers count: " + entry.callers
                    com.bumptech.glide.c_2.g(message, 0, IllegalStateException(message))
                }
            } else {
                com.bumptech.glide.c_2.g(
                    "Ending NetworkLog without starting it", 0,
                    IllegalStateException("Ending NetworkLog without starting it"),
                )
            }
        }
    }

    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    override fun detachOutputSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    /**
     * Appends the string name=value, where the value uses its string form: addValue(3, "x") adds
     * x=3.
     */
    fun addValue(value: Any?, name: String) {
        (primary as ArrayList<String>).add(name + "=" + value)
    }

    /**
     * Records a session entry for the key in primary, stamped with the current time. It then marks
     * the session tracker, if one exists, and the runtime state inactive, and asks the runtime
     * state to update.
     */
    fun resetState() {
        io.talbelia.internal.functions.d_2.o()
        val key = primary as SessionKey
        val entry = SessionEntry()
        entry.scope = key.scope
        entry.key = key.key
        entry.timestamp = ResolvedValue.timestamp()
        io.talbelia.internal.functions.d_2.n(entry)
        if (SessionTracker.getInstance() != null) {
            SessionTracker.getInstance().setActive(false)
        }
        RuntimeState.getInstance().active = false
        RuntimeState.getInstance().update()
    }

    /**
     * On API 30 to 32 the codec is stopped first. In finally it is unregistered from the loudness
     * helper on API 35 and later and then released, so release still happens if stop throws.
     */
    override fun release() {
        val loudnessHelper = secondary as LoudnessHelper?
        val codec = primary as MediaCodec
        try {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop()
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
                loudnessHelper.unregister(codec)
            }
            codec.release()
        }
    }

    /**
     * Maps a backend name to a new factory instance. The name-to-class map is read from the
     * discovery service's metadata on the first call and cached in secondary for every later call.
     */
    fun getFactory(name: String): CctBackendFactory? {
        // Only the first call queries the package manager. An empty map is cached too, so a failed
        // lookup is not retried.
        if (secondary == null) {
            val context = primary as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    LogInstrumentation.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        128,
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        LogInstrumentation.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                LogInstrumentation.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<String, String>
            if (bundle == null) {
                LogInstrumentation.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends.",
                )
                backends = Collections.emptyMap()
            } else {
                val result = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Each metadata key of the form backend:<class> holding a comma list registers
                    // every listed name for that class. A key backend:a.B with the value ' x, y ,'
                    // maps x and y to a.B and skips the empty piece.
                    if (value is String && key.startsWith("backend:")) {
                        for (entry in value.split(",")) {
                            val trimmed = entry.trim { it <= ' ' }
                            if (!trimmed.isEmpty()) {
                                result[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = result
            }
            secondary = backends
        }
        // An unknown name returns null without trying any reflection.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // The class must extend CctBackendFactory and have a no-argument constructor. Each
            // reflection failure is logged and ends in the null below.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            LogInstrumentation.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            LogInstrumentation.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: InstantiationException) {
            LogInstrumentation.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: NoSuchMethodException) {
            LogInstrumentation.w("BackendRegistry", "Could not instantiate " + className, e)
        } catch (e: InvocationTargetException) {
            LogInstrumentation.w("BackendRegistry", "Could not instantiate " + className, e)
        }
        return null
    }

    override fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Kind 9 prints the owner's simple class name followed by the addValue entries in insertion
     * order, for example Owner{x=3, y=true}. Kind 20 prints Pair{first second}, and every other
     * kind uses the default form.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val values = primary as ArrayList<*>
                val size = values.size
                for (i in 0 until size) {
                    builder.append(values[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            20 -> "Pair{" + (primary as String?) + " " + (secondary as String?) + "}"
            else -> super.toString()
        }
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Signed-out users are anonymous before any subscription lookup runs. Signed-in users with no
     * subscription are registered, and both core plans map to CORE.
     */
    suspend fun getUserType(): UserType {
        if (!(secondary as CheckIsLoggedInUseCase).invoke()) {
            return UserType.ANONYMOUS
        }
        return when ((primary as GetUserSubscriptionTypeUseCase).invoke()) {
            null -> UserType.REGISTERED
            SubscriptionType.CORE, SubscriptionType.CORE_TRIAL -> UserType.CORE
            SubscriptionType.PLAY -> UserType.PLAY
            SubscriptionType.PODCAST -> UserType.PODCAST
        }
    }

    /**
     * Runs the same WebVTT steps as parse, on the reader in primary and the CSS helper in
     * secondary. A first line that does not start with WEBVTT ends in IllegalArgumentException.
     */
    override fun x(offset: Int, length: Int, output: s7_2, data: ByteArray) {
        val reader = primary as sk0_2
        reader.z(offset + length, data)
        reader.E(offset)
        val styles = ArrayList<v8_2>()
        try {
            val headerStart = reader.b
            val header = reader.n(StandardCharsets.UTF_8)
            // The position is rewound before throwing so the offending line can be read again into
            // the message.
            if (header == null || !header.startsWith("WEBVTT")) {
                reader.E(headerStart)
                throw va_2.a("Expected WEBVTT. Got " + reader.n(StandardCharsets.UTF_8), null)
            }
        } catch (e: va_2) {
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header block up to the first empty line or the end of input.
        while (!TextUtils.isEmpty(reader.n(StandardCharsets.UTF_8))) {
        }
        val cues = ArrayList<w8_2>()
        while (true) {
            // 0: end of input, 1: comment, 2: style block, 3: cue
            var blockType = -1
            var blockStart = 0
            while (blockType == -1) {
                blockStart = reader.b
                val line = reader.n(StandardCharsets.UTF_8)
                blockType = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            reader.E(blockStart)
            when (blockType) {
                0 -> {
                    // End of input emits every gathered cue in block order and ends the call.
                    p21_2.g(eq0_2(cues), output)
                    return
                }
                1 -> {
                    while (!TextUtils.isEmpty(reader.n(StandardCharsets.UTF_8))) {
                    }
                }
                2 -> {
                    // Style blocks are only accepted before the first cue, because cues are parsed
                    // against the style list gathered so far.
                    if (!cues.isEmpty()) {
                        throw IllegalArgumentException("A style block was found after the first cue.")
                    }
                    reader.n(StandardCharsets.UTF_8)
                    val cssParser = secondary as u8_2
                    val tokenBuilder = cssParser.b
                    tokenBuilder.setLength(0)
                    val styleStart = reader.b
                    while (!TextUtils.isEmpty(reader.n(StandardCharsets.UTF_8))) {
                    }
                    val styleInput = cssParser.a
                    // The CSS input shares the reader's bytes, from the line after STYLE up to the
                    // end of the style block.
                    styleInput.z(reader.b, reader.a)
                    styleInput.E(styleStart)
                    val parsedStyles = ArrayList<v8_2>()
                    while (true) {
                        u8_2.a(styleInput)
                        var selector: String? = null
                        // Accepts the same selector forms as parse: '::cue {' for an empty
                        // selector and '::cue(x)' for x; anything else ends rule reading.
                        if (styleInput.B() >= 5 && "::cue" == styleInput.k(5, StandardCharsets.UTF_8)) {
                            val selectorStart = styleInput.b
                            val token = u8_2.b(styleInput, tokenBuilder)
                            if (token != null) {
                                if ("{" == token) {
                                    styleInput.E(selectorStart)
                                    selector = ""
                                } else {
                                    if ("(" == token) {
                                        var end = styleInput.b
                                        val limit = styleInput.c
                                        var closed = false
                                        while (end < limit && !closed) {
                                            closed = styleInput.a[end].toInt().toChar() == ')'
                                            end++
                                        }
                                        end--
                                        selector = styleInput.k(end - styleInput.b, StandardCharsets.UTF_8)
                                            .trim { it <= ' ' }
                                    }
                                    if (")" != u8_2.b(styleInput, tokenBuilder)) {
                                        selector = null
                                    }
                                }
                            }
                        }
                        if (selector == null || "{" != u8_2.b(styleInput, tokenBuilder)) {
                            break
                        }
                        // Every field is reset before the selector and the declarations fill it
                        // in, so nothing carries over from the previous rule.
                        val style = v8_2()
                        style.a = ""
                        style.b = ""
                        style.c = Collections.emptySet<String>()
                        style.d = ""
                        style.e = null
                        style.g = false
                        style.i = false
                        style.j = -1
                        style.k = -1
                        style.l = -1
                        style.m = -1
                        style.o = -1
                        style.p = false
                        // Selector splitting works as in parse: a bracket part is cut off first,
                        // the first dot-separated piece gives tag and id around '#', and the
                        // remaining pieces become the class set.
                        if (!selector.isEmpty()) {
                            var target: String = selector
                            val voiceStart = target.indexOf('[')
                            if (voiceStart != -1) {
                                val matcher = u8_2.c.matcher(target.substring(voiceStart))
                                if (matcher.matches()) {
                                    style.d = matcher.group(1)!!
                                }
                                target = target.substring(0, voiceStart)
                            }
                            val parts = target.split(".")
                            val tagAndId = parts[0]
                            val idStart = tagAndId.indexOf('#')
                            if (idStart != -1) {
                                style.b = tagAndId.substring(0, idStart)
                                style.a = tagAndId.substring(idStart + 1)
                            } else {
                                style.b = tagAndId
                            }
                            if (parts.size > 1) {
                                style.c = HashSet(parts.subList(1, parts.size))
                            }
                        }
                        var blockEnd = false
                        var token: String? = null
                        // Declaration reading mirrors parse: tokens up to ';' or '}' form the
                        // value, a '}' is pushed back to close the rule, and only a rule ended by
                        // '}' is kept.
                        while (!blockEnd) {
                            val position = styleInput.b
                            token = u8_2.b(styleInput, tokenBuilder)
                            blockEnd = token == null || "}" == token
                            if (!blockEnd) {
                                styleInput.E(position)
                                u8_2.a(styleInput)
                                val property = u8_2.c(styleInput, tokenBuilder)
                                if (!property.isEmpty() && ":" == u8_2.b(styleInput, tokenBuilder)) {
                                    u8_2.a(styleInput)
                                    val valueBuilder = StringBuilder()
                                    var value: String? = null
                                    while (true) {
                                        val valueStart = styleInput.b
                                        val part = u8_2.b(styleInput, tokenBuilder) ?: break
                                        if ("}" == part || ";" == part) {
                                            styleInput.E(valueStart)
                                            value = valueBuilder.toString()
                                            break
                                        }
                                        valueBuilder.append(part)
                                    }
                                    if (value != null && !value.isEmpty()) {
                                        val terminatorStart = styleInput.b
                                        val terminator = u8_2.b(styleInput, tokenBuilder)
                                        var complete = true
                                        if (";" != terminator) {
                                            if ("}" == terminator) {
                                                styleInput.E(terminatorStart)
                                            } else {
                                                complete = false
                                            }
                                        }
                                        if (complete) {
                                            if ("color" == property) {
                                                style.f = cb0_2.a(value, true)
                                                style.g = true
                                            } else if ("background-color" == property) {
                                                style.h = cb0_2.a(value, true)
                                                style.i = true
                                            } else if ("ruby-position" == property) {
                                                if ("over" == value) {
                                                    style.o = 1
                                                } else if ("under" == value) {
                                                    style.o = 2
                                                }
                                            } else if ("text-combine-upright" == property) {
                                                style.p = "all" == value || value.startsWith("digits")
                                            } else if ("text-decoration" == property) {
                                                if ("underline" == value) {
                                                    style.j = 1
                                                }
                                            } else if ("font-family" == property) {
                                                style.e = u70_2.g(value)
                                            } else if ("font-weight" == property) {
                                                if ("bold" == value) {
                                                    style.k = 1
                                                }
                                            } else if ("font-style" == property) {
                                                if ("italic" == value) {
                                                    style.l = 1
                                                }
                                            } else if ("font-size" == property) {
                                                // The font-size value is lowercased and matched; px,
                                                // em and % map to 1, 2 and 3, the same codes parse
                                                // uses.
                                                val matcher = u8_2.d.matcher(u70_2.g(value))
                                                if (!matcher.matches()) {
                                                    ld1_2.y("WebvttCssParser", "Invalid font-size: '" + value + "'.")
                                                } else {
                                                    when (matcher.group(2)!!) {
                                                        "px" -> style.m = 1
                                                        "em" -> style.m = 2
                                                        "%" -> style.m = 3
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.n = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if ("}" == token) {
                            parsedStyles.add(style)
                        }
                    }
                    styles.addAll(parsedStyles)
                }
                else -> {
                    // Any other line starts a cue block: either a timing line alone, or an id line
                    // followed by a timing line; anything else adds no cue.
                    val line = reader.n(StandardCharsets.UTF_8)
                    var cue: w8_2? = null
                    if (line != null) {
                        val matcher = b9_2.a.matcher(line)
                        if (matcher.matches()) {
                            cue = b9_2.b(null, matcher, reader, styles)
                        } else {
                            val next = reader.n(StandardCharsets.UTF_8)
                            if (next != null) {
                                val headerMatcher = b9_2.a.matcher(next)
                                if (headerMatcher.matches()) {
                                    cue = b9_2.b(line.trim { it <= ' ' }, headerMatcher, reader, styles)
                                }
                            }
                        }
                    }
                    if (cue != null) {
                        cues.add(cue)
                    }
                }
            }
        }
    }

    /**
     * Returns the buffer without rendering it, unlike renderOutputBuffer, which renders at a given
     * time.
     */
    override fun releaseOutputBuffer(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * The adapter wraps the listener together with this instance, and the codec delivers its
     * callbacks on the given handler's thread.
     */
    override fun setOnFrameRenderedListener(listener: FrameRenderedCallback, handler: Handler) {
        (primary as MediaCodec).setOnFrameRenderedListener(FrameRenderedAdapter(this, listener, 1), handler)
    }
}
