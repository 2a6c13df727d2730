/*
 * Holds up to six untyped slots whose meaning depends on the constructor that filled them, and
 * each method casts those slots back to the types its constructor stored. One arrangement
 * assembles an SDK runtime: buildGraph creates threading, connectivity, HTTP, config, contexts,
 * transport, sessions, datahub and pipeline pieces under one base directory, registers them on the
 * graph, and returns the loaded config. Another sends envelopes through buildRequest and transmit.
 * A third keeps a content index in a key map, an id-to-key sparse array and two id flag sets,
 * which initialize loads and store commits. Others build and send messaging requests, write crash
 * reports and run tasks under a lock. Calling a method on an instance from a different constructor
 * fails with a ClassCastException.
 */
package app.telemetry2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import android.util.SparseBooleanArray
import applog.AppLog
import apps.AppHandle
import auth.ExpectedValueTask
import authmodel.TokenState
import authstate.StateReadTask
import builders.OptionsBuilder
import bytes.Buffer
import bytes.BufferReads
import cache.CachedContent
import cache.ContentMetadata
import cache.DatabaseStorage
import cache.LegacyStorage
import cache.Storage
import callbacks.ReportCallback
import cleanup.StoreCloser
import closing.Closer
import com.google.android.gms.internal.ads.q10_2
import com.google.android.gms.internal.ads.q61_2
import com.google.android.gms.internal.ads.r90_2
import com.google.android.gms.internal.ads.s7_2
import com.google.android.gms.internal.ads.uo_2
import com.google.android.gms.internal.ads.ye0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import components.Component
import config.ConfigController
import config.ConfigSnapshot
import config.RuntimeValues
import app.network2.ConnectivityMonitor
import contexts.ContextFiles
import coroutines.Dispatcher
import core.Binding
import core.Diagnostics
import core.SdkInputs
import core.ServiceContinuation
import crash.CrashReportTask
import database.DatabaseProvider
import datahub.Datahub
import datahub.DatahubConfigBuilder
import datahub.DatahubDefaults
import datahub.DefaultDatahubFactory
import datahub.FlushScheduler
import datahub.StreamHub
import decor.EntryDecorator
import decor.OptionsHolder
import delivery.ResponseHandler
import dispatch.Distributor
import app.http5.Base64Table
import envelopes.Envelope
import events.ErrorLog
import app.executor.TaskExecutor
import factories.ThreadingFactory
import features.FeatureGate
import files.FileContents
import gating.ConnectivityGate
import http.HttpSender
import ids.IdGenerator
import inject.Provider
import installations.AuthToken
import installations.Installations
import installations.InstallationsService
import io.reactivex.internal.operators.observable.r4_2
import jobs.StoreHeartBeatJob
import lifecycle.ConfigCodec
import lifecycle.ConfigSink
import lifecycle.OverflowCallback
import lifecycle.ShutdownHook
import limits.RateLimitRegistry
import app.logging.Logger
import logs.LogMessages
import media.DataSourceProvider
import metadata.ClientVersion
import metadata.ConfigDefaults
import org.json.JSONObject
import outbox.OutboxFiles
import outcomes.FailureOutcome
import outcomes.RetryOutcome
import packages.PackageLookup
import platform.HeartBeatController
import platform.HeartBeatSource
import platform.HeartBeatStorage
import platform.HttpClientFactory
import playback.PlaybackStateNotifier
import player.PlayerProvider
import policy.BackoffRetryPolicy
import queue.EnvelopeQueue
import reporting.Failures
import results.DeliveryOutcome
import retry.TransportDefaults
import retry.TransportOptions
import rpc.DirectExecutor
import rpc.MessengerClient
import rpc.OneWayRequest
import rpc.ResponseUnwrapper
import rpc.RpcClient
import runtime.RuntimeGraph
import app.executor.Scheduler
import securestore.SecureStorage
import sessionconfig.SessionDefaults
import sessionconfig.SessionOptions
import sessions.SessionCodec
import app.runtime2.SessionSurface
import sessionstore.SessionFiles
import stores.NavigationStore
import stores.RemoteCache
import stores.RollingStore
import textio.TextSinks
import threading.ClientHook
import threading.ThreadingService
import threads.CoalescingDispatcher
import threads.DataExecutor
import threads.Lane
import threads.TaskSlot
import tokens.TokenExtractor
import tombstones.TombstoneStores
import transport.TransportException
import app.errors2.TransportRequest
import upload.UploadGuard
import util.ByteArrays
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/** Generic slots; what each one holds depends on the constructor used. */
class TelemetryCore {
    /**
     * first, second and third are assigned by every constructor and never change afterwards.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    var sixth: Any? = null
    /**
     * fourth and fifth stay null for constructors that do not set them, such as the Context and
     * label constructor.
     */
    var fourth: Any? = null
    var fifth: Any? = null

    /**
     * Stores each argument in the slot of the same name, in argument order.
     */
    constructor(first: uo_2?, second: uo_2?, third: uo_2?, fourth: uo_2?, fifth: uo_2?, sixth: uo_2?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    companion object {
        @JvmStatic
        fun buildRequest(envelope: Envelope): TransportRequest {
            val metadata = envelope.metadata
            val descriptor = envelope.descriptor
            val correlationId = descriptor.correlationId
            val format = descriptor.format
            val kind = metadata.kind
            // buildMap keeps insertion order, so the headers come out in the order they are put
            // here.
            val headers = buildMap {
                put("IBG-TYPE", kind.typeName)
                put("IBG-IDEMPOTENCY-KEY", descriptor.idempotencyKey)
                put("IBG-RETRY-COUNT", metadata.retryCount.toString())
                put("IBG-SUB-TYPES", descriptor.subTypes)
                if (correlationId != null) {
                    put("IBG-CORRELATION-ID", correlationId)
                }
                val onlyDigest = descriptor.onlyDigest
                if (onlyDigest != null) {
                    put("IBG-ONLY-DIGEST", onlyDigest)
                }
            }
            // Passing the bound reference envelope.payload::open hands the sender a way to open
            // the body instead of the body itself, so it is produced only when the request invokes
            // it.
            return TransportRequest(kind.endpoint, headers, envelope.payload::open, format)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readContentMetadata(stream: DataInputStream): ContentMetadata {
            val count = stream.readInt()
            val values = HashMap<String, ByteArray>()
            for (i in 0 until count) {
                val name = stream.readUTF()
                val size = stream.readInt()
                // A negative size can only come from corrupt input, so it is rejected before any
                // array is grown.
                if (size < 0) {
                    throw IOException("Invalid value size: $size")
                }
                // Grow the value in bounded chunks so a corrupt size cannot allocate everything up front.
                var chunk = Math.min(size, 10485760)
                var value = ByteArrays.EMPTY
                var offset = 0
                // Trace for size 25,000,000: the first pass reads 10,485,760 bytes, the second
                // grows to 20,971,520, the third reads the remaining 4,028,480 to reach
                // 25,000,000, and chunk becomes 0 as the loop ends. A size of 0 skips the loop and
                // stores ByteArrays.EMPTY.
                while (offset != size) {
                    val end = offset + chunk
                    // copyOf keeps the bytes already read and zero-pads the new tail, which
                    // readFully then fills.
                    value = value.copyOf(end)
                    stream.readFully(value, offset, chunk)
                    chunk = Math.min(size - end, 10485760)
                    offset = end
                }
                values[name] = value
            }
            return ContentMetadata(values)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeContentMetadata(metadata: ContentMetadata, stream: DataOutputStream) {
            val entries = (metadata.items as Map<*, *>).entries
            stream.writeInt(entries.size)
            for (entry in entries) {
                stream.writeUTF(entry.key as String)
                val value = entry.value as ByteArray
                stream.writeInt(value.size)
                stream.write(value)
            }
        }

        @JvmStatic
        fun logNoAdsFallback(context: Context, flow: String?) {
            val bundle = Bundle()
            bundle.putString("action", "no_ads_fallback")
            bundle.putString("flow", flow)
            val hub = EventHub.instance
            val reporter = hub.reporter
            val appId = hub.settings.appId
            reporter.report(context, appId, bundle, ReportCallback(17, reporter, context))
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun buildGraph(graph: RuntimeGraph): ConfigSnapshot {
        val inputs = first as SdkInputs
        val environment = inputs.environment as Component
        val baseDir = environment.file as File
        baseDir.mkdirs()
        // The factory result becomes the graph's threading service, and its ShutdownHook is
        // registered before any other component.
        val threading = (sixth as ThreadingFactory).invoke() as ThreadingService
        graph.threading = threading
        graph.register(ShutdownHook(threading, 0))

        val application = inputs.application as Application
        val logger = environment.logger as Logger
        val diagnostics = environment.diagnostics as Diagnostics
        // The distributor named for the monitor is handed to it, and the gate is added as a
        // listener so it tracks connectivity changes and can be passed to the HTTP client factory.
        val distributor = Distributor(logger, diagnostics, "ConnectivityMonitorDistributor")
        val connectivity = ConnectivityMonitor(application, logger, distributor, diagnostics)
        graph.register(Closer(connectivity, 22))
        val gate = ConnectivityGate(logger, connectivity)
        connectivity.addListener(gate)

        val hook = ClientHook(20)
        val clock = environment.provider as com.google.android.gms.internal.ads.h1
        // A signer failure is recorded to diagnostics and rethrown, so graph construction stops
        // here with only the components registered so far on the graph.
        val httpClient = try {
            (fifth as HttpClientFactory).create(clock, gate, logger, diagnostics, hook)
        } catch (e: IllegalArgumentException) {
            Failures.record(diagnostics, e, "runtime", "signer", 1)
            throw e
        }

        // The config store keeps its data in the "config" directory under the base directory and
        // uses the default codec.
        val configStore = Component(File(baseDir, "config"), ConfigCodec.DEFAULT, logger, diagnostics)
        val fetcher = Diagnostics(httpClient, logger)
        val sink = inputs.configSink as ConfigSink
        val fetchLane = threading.lane("config-fetch")
        // The runtime I/O lane is created here but not kept by the controller.
        threading.lane("config-runtime-io")
        // The controller gets the store, fetcher, sink, clock, fetch lane, logger and diagnostics
        // before it is published on the graph together with the connectivity monitor.
        val controller = ConfigController()
        controller.store = configStore
        controller.fetcher = fetcher
        controller.sink = sink
        controller.clock = clock
        controller.fetchLane = fetchLane
        controller.logger = logger
        controller.diagnostics = diagnostics
        graph.configController = controller
        graph.connectivity = connectivity
        graph.register(StoreCloser(configStore, 2))

        // The store read back here supplies the remote cache, the runtime file and the defaults
        // used to build the snapshot.
        val activeController = graph.configController
        val store = activeController.store as Component
        val remoteCache = store.remoteCache as RemoteCache?
        val trace = (store.diagnostics as Diagnostics).startTrace("phx-config-load-remote")
        val cachedConfig: JSONObject? = try {
            // A failed cache read is reported under "load-remote" and treated like a missing
            // cache, and a null remote cache also yields null bytes.
            val bytes = runCatching { remoteCache?.read() }
                .onFailure { store.reportFailure("load-remote", 0, it) }
                .getOrNull() as ByteArray?
            if (bytes == null) {
                null
            } else {
                // Bytes that do not parse as a UTF-8 JSON object are logged, reported and deleted,
                // ignoring any delete error, so the corrupt cache is not read again and the config
                // falls back to its defaults.
                runCatching { JSONObject(String(bytes, Charsets.UTF_8)) }.getOrElse { error ->
                    LogMessages.warn(store.provider as Logger, "LCQ-Core", "config", "config cache corrupt \u2014 discarding")
                    store.reportFailure("load-remote", 0, error)
                    if (remoteCache != null) {
                        runCatching { remoteCache.delete() }
                    }
                    null
                }
            }
        } finally {
            trace.stop()
        }
        if (cachedConfig != null) {
            LogMessages.debug(activeController.logger as Logger, "LCQ-Core", "config", "config resolved from cache")
        }
        var runtimeValues: RuntimeValues? = null
        // runtime.json is read only if it exists; a parse failure is logged and treated as absent.
        val runtimeFile = (store.file as File?)?.takeIf { it.exists() }
        if (runtimeFile != null) {
            val values = runCatching { Component.parseFlatMap(FileContents.read(runtimeFile)) }.getOrElse {
                LogMessages.warn(store.provider as Logger, "LCQ-Core", "config", "runtime.json corrupt \u2014 returning null")
                null
            } as Map<*, *>?
            if (values != null) {
                runtimeValues = RuntimeValues(values)
            }
        }
        // A missing or corrupt runtime file becomes empty runtime values, so the runtime view
        // always has a non-null map.
        if (runtimeValues == null) {
            runtimeValues = RuntimeValues(emptyMap<Any?, Any?>())
        }
        val defaults = store.defaults as ConfigDefaults
        // Both bindings wrap the same cached remote config, one over the defaults and one over the
        // runtime values; the remote view is what the option builders below read.
        val remoteView = Binding(cachedConfig, defaults)
        val runtimeView = Binding(cachedConfig, runtimeValues)
        val snapshot = ConfigSnapshot(remoteView, runtimeView)

        val contextsDir = File(baseDir, "contexts")
        contextsDir.mkdirs()
        val contextFiles = ContextFiles(contextsDir, logger, diagnostics)
        val dispatchers = threading.coalescingDispatchers as ConcurrentHashMap<String, Any>
        // The lock-free get serves the common case, and only a miss synchronizes on the map to
        // create the dispatcher.
        val contextsIo: Lane = dispatchers["contexts-io"] as Lane? ?: synchronized(dispatchers) {
            if ((threading.isShutdown as AtomicBoolean).get()) {
                // After shutdown an inert dispatcher is handed out without being registered.
                LogMessages.warn(
                    threading.logger as Logger, "LCQ-Core", "threading",
                    "ThreadingService is shut down, returning inert dispatcher for 'contexts-io'"
                )
                CoalescingDispatcher(
                    threading.pool as ThreadPoolExecutor, threading.logger as Logger,
                    threading.isShutdown as AtomicBoolean, TaskSlot(0),
                    "Pool rejected coalescing task during shutdown \u2014 task dropped"
                )
            } else {
                // getOrPut inside the lock means that if two threads miss the fast path together,
                // only one dispatcher is registered for "contexts-io" and both get it.
                dispatchers.getOrPut("contexts-io") {
                    CoalescingDispatcher(
                        threading.pool as ThreadPoolExecutor, threading.logger as Logger,
                        threading.isShutdown as AtomicBoolean, TaskSlot(0),
                        "Pool rejected coalescing task during shutdown \u2014 task dropped"
                    )
                } as Lane
            }
        }
        // The contexts component pairs the file store with the contexts-io lane and is registered
        // for closing.
        val contexts = Component(contextFiles, contextsIo, logger, diagnostics)
        graph.contexts = contexts
        graph.register(Closer(contexts, 23))

        val sender = HttpSender(httpClient)
        // The literal TransportOptions are the starting values, and applyFrom then lets the remote
        // view override them before the queue capacity and rate window are read.
        val transportBuilder = OptionsBuilder(5, false)
        transportBuilder.defaults = TransportDefaults.INSTANCE
        transportBuilder.options = TransportOptions(3, 1000L, 30000L, 2.0, 60L, 500)
        transportBuilder.applyFrom(remoteView)
        val transportOptions = transportBuilder.options as TransportOptions
        val outboxDir = File(baseDir, "outbox")
        outboxDir.mkdirs()
        val outboxFiles = OutboxFiles(outboxDir, logger, diagnostics)
        // The outbox queue stores envelopes under the "outbox" directory and is bounded by the
        // configured queue capacity.
        val queue = EnvelopeQueue(outboxFiles, logger, diagnostics, clock, transportOptions.queueCapacity)
        val rateLimits = RateLimitRegistry(clock)
        val retryPolicy = BackoffRetryPolicy(transportOptions)
        TokenExtractor(25)
        // The response handler shares the queue, rate limits and retry policy; transmit later
        // reaches it through the policy's d field to record failed sends.
        val responseHandler = ResponseHandler()
        responseHandler.queue = queue
        responseHandler.rateLimits = rateLimits
        responseHandler.retryPolicy = retryPolicy
        responseHandler.logger = logger
        responseHandler.diagnostics = diagnostics
        responseHandler.clock = clock
        // The rate window option is narrowed to Int before it is passed on.
        val limiter = ai.belmetor.bug.j_2(transportOptions.rateWindow.toInt(), 25)
        val policy = com.google.crypto.tink.internal.s_2(queue, rateLimits, limiter, responseHandler, logger, diagnostics)
        // The transmitter is a TelemetryCore built by the sender and policy constructor, which is
        // the arrangement transmit expects, and the transport binding pairs it with the queue.
        val transmitter = TelemetryCore(sender, policy, logger, diagnostics)
        val transport = Binding()
        transport.first = queue
        transport.second = transmitter
        graph.transport = transport

        // Session options start from the session defaults and are overridden by the remote view in
        // the same way as the transport options.
        val sessionBuilder = OptionsHolder(0.toByte(), 4)
        sessionBuilder.defaults = SessionDefaults.DEFAULT
        sessionBuilder.options = SessionOptions.DEFAULT
        sessionBuilder.applyFrom(remoteView)
        val sessionOptions = sessionBuilder.options as SessionOptions
        val scheduler = threading.scheduler as Scheduler
        // dataExecutor is a Lazy, so the first .value creates the executor and the later reads for
        // the datahub and the pipeline get the same instance.
        val sessionExecutor = (threading.dataExecutor as Lazy<*>).value as DataExecutor
        val sessionsDir = File(baseDir, "sessions")
        sessionsDir.mkdirs()
        // The session store under "sessions" is capped at the configured maxStoredSessions.
        val sessionFiles = SessionFiles(sessionsDir, sessionOptions.maxStoredSessions, diagnostics, logger, SessionCodec.DEFAULT)
        // The session surface receives the current process id from Process.myPid alongside its
        // store, clock, id generator and executors.
        val sessions = SessionSurface(
            sessionFiles, clock, IdGenerator(1), scheduler, sessionExecutor, sessionOptions,
            Process.myPid(), logger, diagnostics
        )
        graph.sessions = sessions

        val remoteConfigView = snapshot.remote
        val datahubBuilder = DatahubConfigBuilder()
        datahubBuilder.defaults = DatahubDefaults.DEFAULT
        // The datahub config is seeded from its defaults and then overridden by the remote config
        // view.
        datahubBuilder.config = DatahubConfigBuilder.from(datahubBuilder.defaults)
        datahubBuilder.applyFrom(remoteConfigView)
        val datahubConfig = datahubBuilder.config
        val overflowCallback = inputs.overflowCallback as OverflowCallback
        val hubExecutor = (threading.dataExecutor as Lazy<*>).value as DataExecutor
        // The decorator built over the session surface is handed to the datahub.
        val decorator = EntryDecorator(sessions)
        val hubDir = File(baseDir, "hub")
        val streamingDir = File(hubDir, "streaming")
        streamingDir.mkdirs()
        // Three framed stream files and a screenshots directory under hub/streaming feed one
        // stream hub, which is bounded by the configured stream byte limit and told about overflow
        // through the overflow callback.
        val breadcrumbs = DefaultDatahubFactory.openStream(File(streamingDir, "breadcrumbs.framed"), "BREADCRUMBS", logger, diagnostics)
        val telemetry = DefaultDatahubFactory.openStream(File(streamingDir, "telemetry.framed"), "TELEMETRY", logger, diagnostics)
        val multipurpose = DefaultDatahubFactory.openStream(File(streamingDir, "multipurpose.framed"), "MULTIPURPOSE", logger, diagnostics)
        val screenshots = s7_2(File(streamingDir, "screenshots"))
        val streamHub = StreamHub(
            breadcrumbs, telemetry, multipurpose, screenshots, overflowCallback,
            datahubConfig.streamByteLimit, logger, diagnostics
        )
        val tombstoneDir = File(hubDir, "tombstone")
        tombstoneDir.mkdirs()
        // Limits are looked up per category name, and the same names key the tombstone map below,
        // so a category added here needs a matching map entry.
        val networkLimits = DefaultDatahubFactory.limitsFor(datahubConfig, logger, "NETWORK")
        val consoleLimits = DefaultDatahubFactory.limitsFor(datahubConfig, logger, "CONSOLE_LOG")
        val navigationLimits = DefaultDatahubFactory.limitsFor(datahubConfig, logger, "NAVIGATION")
        val belmetorLogLimits = DefaultDatahubFactory.limitsFor(datahubConfig, logger, "BELMETOR_LOG")
        val lifecycleLimits = DefaultDatahubFactory.limitsFor(datahubConfig, logger, "LIFECYCLE")
        val interactionLimits = DefaultDatahubFactory.limitsFor(datahubConfig, logger, "INTERACTION")
        // Each category gets its own directory under hub/tombstone with its own file and byte
        // limits; NAVIGATION uses a NavigationStore and every other category a RollingStore.
        val tombstones = mapOf(
            "NETWORK" to RollingStore(
                DefaultDatahubFactory.childDir(tombstoneDir, "network-logs"),
                networkLimits.maxFiles, networkLimits.maxBytes, logger
            ),
            "CONSOLE_LOG" to RollingStore(
                DefaultDatahubFactory.childDir(tombstoneDir, "console-logs"),
                consoleLimits.maxFiles, consoleLimits.maxBytes, logger
            ),
            "NAVIGATION" to NavigationStore(
                DefaultDatahubFactory.childDir(tombstoneDir, "navigation"),
                navigationLimits.maxFiles, navigationLimits.maxBytes, logger
            ),
            "BELMETOR_LOG" to RollingStore(
                DefaultDatahubFactory.childDir(tombstoneDir, "belmetor-logs"),
                belmetorLogLimits.maxFiles, belmetorLogLimits.maxBytes, logger
            ),
            "LIFECYCLE" to RollingStore(
                DefaultDatahubFactory.childDir(tombstoneDir, "lifecycle"),
                lifecycleLimits.maxFiles, lifecycleLimits.maxBytes, logger
            ),
            "INTERACTION" to RollingStore(
                DefaultDatahubFactory.childDir(tombstoneDir, "interactions"),
                interactionLimits.maxFiles, interactionLimits.maxBytes, logger
            ),
        )
        val tombstoneStores = TombstoneStores(tombstones, logger, diagnostics)
        // The flush scheduler takes its interval and batch size from the datahub config.
        val flushScheduler = FlushScheduler(datahubConfig.flushIntervalMs, datahubConfig.batchSize, logger, diagnostics)
        val datahub = Datahub(
            datahubConfig.bufferCapacity, hubExecutor, flushScheduler, streamHub, tombstoneStores,
            logger, diagnostics, decorator
        )
        graph.datahub = datahub
        graph.register(Closer(datahub, 24))

        val pipelineExecutor = (threading.dataExecutor as Lazy<*>).value as DataExecutor
        val uploadGuard = UploadGuard(logger, diagnostics)
        // The pipeline is built last because it joins the transport, datahub, sessions and
        // contexts created above, and it is the last component registered.
        val pipeline = q10_2(transport, datahub, sessions, contexts, pipelineExecutor, logger, diagnostics, uploadGuard)
        graph.pipeline = pipeline
        graph.register(Closer(pipeline, 25))
        return snapshot
    }

    /**
     * Sends one envelope and passes the sender's result to the policy. If the send throws,
     * IOException and TransportException map to a retry outcome and any other exception to a
     * failure outcome, which go to the policy's response handler. An interrupt only restores the
     * thread's interrupt flag, so no outcome is recorded for that envelope. The diagnostics trace
     * is stopped in the finally block on every path.
     */
    fun transmit(envelope: Envelope) {
        val policy = second as com.google.crypto.tink.internal.s_2
        val trace = (fourth as Diagnostics).startTrace("phx-transport-transmit")
        try {
            try {
                policy.b(envelope, (first as HttpSender).execute(buildRequest(envelope)))
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            } catch (e: Exception) {
                val outcome: DeliveryOutcome =
                    if (e is TransportException || e is IOException) RetryOutcome.INSTANCE else FailureOutcome(0)
                (policy.d as ResponseHandler).handle(envelope, outcome)
            }
        } finally {
            trace.stop()
        }
    }

    /**
     * Runs an ExpectedValueTask for the given value while holding the lock object kept in sixth by
     * the base64, secure storage and feature gate constructor.
     */
    fun updateExpected(expected: String) {
        val lock = sixth as io.talbelia.internal.functions.a_2
        val task = ExpectedValueTask(2, expected, this)
        synchronized(lock) {
            task.invoke()
        }
    }

    /**
     * Returns the decoded middle segment of a token made of exactly three dot-separated segments,
     * or logs and returns null for any other count. For example, an empty string splits into one
     * segment and returns null, while "a.b.c.d" splits into four. The payload's trailing '='
     * padding is dropped, and the rest is decoded through Base64Table.decodeTable four characters
     * at a time before the bytes are decoded as UTF-8.
     */
    fun decodeTokenPayload(idToken: String): String? {
        val segments = idToken.split(".").toTypedArray()
        if (segments.size == 3) {
            val segment = segments[1]
            val input = Buffer()
            TextSinks.writeText(input, segment.dropLastWhile { it == '=' })
            val output = Buffer()
            val chunk = ByteArray(4)
            // Decodes the base64 payload in groups of four characters.
            while (!input.exhausted()) {
                var read = input.readInto(0, 4, chunk)
                if (read == -1) {
                    read = 0
                }
                var bits = 0
                for (index in 0 until 4) {
                    // Each character's table entry is masked to six bits and placed in a 24-bit
                    // group, with the first character in bits 18 to 23.
                    val sextet = Base64Table.decodeTable[chunk[index].toInt() and 0xff].toByte().toInt() and 0x3f
                    bits = bits or (sextet shl ((3 - index) * 6))
                }
                // The number of characters read sets how many bytes are written: 4 read gives
                // indices 2, 1 and 0, so three bytes, 3 read gives two bytes, and 2 read gives one
                // byte.
                for (index in 2 downTo 4 - read) {
                    output.writeByte(((bits shr (index * 8)) and 0xff).toByte())
                }
            }
            return BufferReads.readByteArray(output, -1).decodeToString()
        }
        AppLog.log(6, "Invalid number of segments, token is invalid", null)
        return null
    }

    /**
     * Chains onto the given task, on a TaskExecutor, a continuation built over this instance.
     */
    fun mapResult(task: Task<*>): Task<*> {
        return task.f(TaskExecutor(1), com.google.firebase.messaging.l_2(this))
    }

    /**
     * Returns the entry for the key, or null when the index has none.
     */
    fun getContent(key: String?): CachedContent? {
        return (first as HashMap<*, *>)[key] as CachedContent?
    }

    @Suppress("UNCHECKED_CAST")
    fun getOrAddContent(key: String?): CachedContent {
        val contents = first as HashMap<String?, CachedContent>
        val existing = contents[key]
        if (existing == null) {
            val ids = second as SparseArray<String?>
            val size = ids.size()
            var slot = 0
            var id = if (size == 0) 0 else ids.keyAt(size - 1) + 1
            // On overflow, reuse the lowest free id.
            if (id < 0) {
                while (slot < size && slot == ids.keyAt(slot)) {
                    slot++
                }
                id = slot
            }
            val content = CachedContent(id, key, ContentMetadata.EMPTY)
            contents[key] = content
            ids.put(id, key)
            (fourth as SparseBooleanArray).put(id, true)
            (fifth as Storage).onUpdate(content)
            return content
        }
        return existing
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun initialize(uid: Long) {
        val ids = second as SparseArray<String?>
        val contents = first as HashMap<String?, CachedContent>
        val storage = fifth as Storage
        storage.initialize(uid)
        val previousStorage = sixth as Storage?
        previousStorage?.initialize(uid)
        // Migrate from the previous storage when only it holds an index.
        if (!storage.exists() && previousStorage != null && previousStorage.exists()) {
            previousStorage.load(contents, ids)
            storage.storeAll(contents)
        } else {
            storage.load(contents, ids)
        }
        if (previousStorage != null) {
            previousStorage.delete()
            sixth = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun maybeRemoveContent(key: String?) {
        val ids = second as SparseArray<String?>
        val newIds = fourth as SparseBooleanArray
        val contents = first as HashMap<String?, CachedContent>
        val content = contents[key]
        if (content != null && content.spans.isEmpty() && content.locks.isEmpty()) {
            contents.remove(key)
            val id = content.id
            val wasNew = newIds.get(id)
            (fifth as Storage).onRemove(content, wasNew)
            // Ids never stored are freed at once; stored ones stay reserved until the next store.
            if (wasNew) {
                ids.remove(id)
                newIds.delete(id)
                return
            }
            // Keeping the id mapped to a null key keeps it among the ids in use, so
            // getOrAddContent does not reuse it before store drops it.
            ids.put(id, null)
            (third as SparseBooleanArray).put(id, true)
        }
    }

    /**
     * Writes a crash report for the thread and throwable through the writer in third. The report
     * id joins the timestamp as 16 hex digits and the pid as 8: timestamp 0x1a2b and pid 0x3039
     * give "0000000000001a2b00003039". Locale.ROOT keeps the format the same on every device
     * locale. The main thread is null when there is no main looper.
     */
    fun handleUncaughtException(thread: Thread, throwable: Throwable) {
        // Failures while writing the report are swallowed so the handler itself never throws.
        runCatching {
            val timestamp = (second as com.google.android.gms.internal.ads.h1).a()
            val pid = (fourth as ai.belmetor.bug.j_2).b
            val reportId = String.format(Locale.ROOT, "%016x%08x", timestamp, pid)
            val mainLooper = Looper.getMainLooper()
            val mainThread = mainLooper?.thread
            val task = CrashReportTask(this, throwable, thread, mainThread, pid, timestamp)
            (third as q61_2).a(reportId, task)
        }
    }

    /**
     * Runs a StateReadTask under the same lock object as updateExpected and returns its result
     * cast to TokenState.
     */
    fun readState(): TokenState {
        val lock = sixth as io.talbelia.internal.functions.a_2
        val task = StateReadTask(this, 17)
        val state = synchronized(lock) {
            task.invoke()
        }
        return state as TokenState
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun setDefaultAttributes(sender: String?, extras: Bundle, scope: String?) {
        extras.putString("scope", scope)
        extras.putString("sender", sender)
        extras.putString("subtype", sender)
        val app = first as AppHandle
        app.checkNotDeleted()
        extras.putString("gmp_app_id", app.options.appId)
        val metadata = second as ye0_2
        val gmsVersion = synchronized(metadata) {
            if (metadata.a == 0) {
                val info = metadata.e("com.google.android.gms")
                if (info != null) {
                    metadata.a = info.versionCode
                }
            }
            metadata.a
        }
        extras.putString("gmsv", gmsVersion.toString())
        extras.putString("osv", Build.VERSION.SDK_INT.toString())
        extras.putString("app_ver", metadata.c())
        val versionName = synchronized(metadata) {
            if (metadata.d == null) {
                metadata.k()
            }
            metadata.d as String?
        }
        extras.putString("app_ver_name", versionName)
        app.checkNotDeleted()
        val appName = app.name
        var nameHash = "[HASH-ERROR]"
        try {
            // The app name hash is the SHA-1 digest in Base64 with flags 11, which is URL_SAFE,
            // NO_WRAP and NO_PADDING combined; "[HASH-ERROR]" remains if SHA-1 is unavailable.
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.toByteArray()), 11)
        } catch (ignored: NoSuchAlgorithmException) {
        }
        extras.putString("firebase-app-name-hash", nameHash)
        val installations = sixth as InstallationsService
        try {
            val token = (Tasks.await(installations.getAuthToken()) as AuthToken).token
            if (!TextUtils.isEmpty(token)) {
                extras.putString("Goog-Firebase-Installations-Auth", token)
            } else {
                LogInstrumentation.w("FirebaseMessaging", "FIS auth token is empty")
            }
        } catch (e: ExecutionException) {
            LogInstrumentation.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        } catch (e: InterruptedException) {
            LogInstrumentation.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        }
        extras.putString("appid", Tasks.await(installations.getInstallationId()) as String?)
        extras.putString("cliv", "fcm-25.0.0")
        val heartBeat = (fifth as Provider).get() as HeartBeatSource?
        val clientVersion = (fourth as Provider).get() as ClientVersion?
        if (heartBeat != null && clientVersion != null) {
            val controller = heartBeat as HeartBeatController
            // When the storage says a heartbeat is due for today, a store job is submitted and the
            // log type is 3; otherwise it is 1. The client log type and client headers are added
            // only when the type is not 1, and only when both providers supplied a value.
            val logType = synchronized(controller) {
                val now = System.currentTimeMillis()
                val storage = controller.storageProvider.get() as HeartBeatStorage
                val shouldRecord = synchronized(storage) {
                    storage.shouldRecord(HeartBeatStorage.GLOBAL_KEY, now)
                }
                if (shouldRecord) {
                    synchronized(storage) {
                        val date = storage.formatDate(System.currentTimeMillis())
                        storage.writer.submit(StoreHeartBeatJob(14, storage, date))
                    }
                    3
                } else {
                    1
                }
            }
            if (logType != 1) {
                extras.putString("Firebase-Client-Log-Type", ai.belmetor.bug.s_2.e(logType).toString())
                extras.putString("Firebase-Client", clientVersion.describe())
            }
        }
    }

    /**
     * Sends the extras as a request and returns its task. Interruption or an execution failure
     * while filling the extras becomes a failed task instead of a thrown exception. Below the
     * 12000000 service threshold the older RPC path is used when o() is non-zero, and otherwise
     * the task fails with MISSING_INSTANCEID_SERVICE. Newer services go through the shared
     * messenger with a request id taken and incremented under the messenger's lock.
     */
    fun sendRequest(sender: String?, extras: Bundle, scope: String?): Task<*> {
        try {
            setDefaultAttributes(sender, extras, scope)
        } catch (e: InterruptedException) {
            return Tasks.forException<Any>(e)
        } catch (e: ExecutionException) {
            return Tasks.forException<Any>(e)
        }
        val rpc = third as RpcClient
        val executor = DirectExecutor.INSTANCE
        val serviceInfo = rpc.metadata
        if (serviceInfo.n() < 12000000) {
            if (serviceInfo.o() != 0) {
                return rpc.startRequest(extras).g(executor, ServiceContinuation(rpc, extras))
            }
            return Tasks.forException<Any>(IOException("MISSING_INSTANCEID_SERVICE"))
        }
        val messenger = MessengerClient.getInstance(rpc.context)
        val requestId = synchronized(messenger) {
            messenger.nextRequestId++
        }
        return messenger.send(OneWayRequest(requestId, 1, extras, 1)).f(executor, ResponseUnwrapper.INSTANCE)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun store() {
        (fifth as Storage).store(first as HashMap<String?, CachedContent>)
        val removedIds = third as SparseBooleanArray
        val size = removedIds.size()
        for (i in 0 until size) {
            (second as SparseArray<*>).remove(removedIds.keyAt(i))
        }
        removedIds.clear()
        (fourth as SparseBooleanArray).clear()
    }

    /**
     * Keeps the application context, the label and an empty TreeMap. sixth becomes the package
     * name joined to its version name with a hyphen, for example "p-1.0", or the package name
     * followed by "-missing" when the package lookup fails.
     */
    constructor(context: Context, label: String?) {
        first = context.applicationContext
        second = label
        third = TreeMap<Any, Any>()
        val packageName = context.packageName
        sixth = try {
            val versionName = PackageLookup.of(context).getPackageInfo(0, context.packageName).versionName
            "$packageName-$versionName"
        } catch (e: PackageManager.NameNotFoundException) {
            ErrorLog.logError("Unable to get package version name for reporting", e)
            "$packageName-missing"
        }
    }

    /**
     * Holds the inputs and factories used by buildGraph, which reads first as the SDK inputs,
     * fifth as the HTTP client factory and sixth as the threading factory.
     */
    constructor(
        inputs: SdkInputs,
        datahubFactory: DefaultDatahubFactory,
        transportFactory: io.reactivex.internal.functions.j_2,
        sessionSurfaceFactory: r4_2,
        httpClientFactory: HttpClientFactory,
        threadingFactory: ThreadingFactory,
    ) {
        first = inputs
        second = datahubFactory
        third = transportFactory
        fourth = sessionSurfaceFactory
        fifth = httpClientFactory
        sixth = threadingFactory
    }

    /**
     * Builds the transmitter used by transmit: first is the sender, second the delivery policy,
     * fourth the diagnostics, and fifth a flag that starts false.
     */
    constructor(
        httpClient: HttpSender,
        policy: com.google.crypto.tink.internal.s_2,
        logger: Logger,
        diagnostics: Diagnostics,
    ) {
        first = httpClient
        second = policy
        third = logger
        fourth = diagnostics
        fifth = AtomicBoolean(false)
    }

    /**
     * Builds the crash handler arrangement: handleUncaughtException reads second as the clock,
     * third as the report writer and fourth for the process id.
     */
    constructor(
        formatter: io.reactivex.internal.functions.h_2,
        clock: com.google.android.gms.internal.ads.h1,
        writer: q61_2,
    ) {
        val pid = ai.belmetor.bug.j_2()
        val threadDump = r4_2(27)
        val mainThreadProvider = io.reactivex.internal.functions.j_2()
        first = formatter
        second = clock
        third = writer
        fourth = pid
        fifth = threadDump
        sixth = mainThreadProvider
    }

    /**
     * sixth is created here as the lock object that updateExpected and readState synchronize on.
     */
    constructor(base64: r4_2, secureStorage: SecureStorage, featureGate: FeatureGate) {
        first = base64
        second = secureStorage
        third = featureGate
        fourth = io.reactivex.internal.functions.j_2()
        fifth = ""
        sixth = io.talbelia.internal.functions.a_2(6)
    }

    /**
     * Builds the content index: first maps keys to entries, second maps ids to keys, third flags
     * removed ids and fourth flags ids not yet stored. The database storage is the current index,
     * and the legacy storage over cached_content_index.exi, with no cipher or key, is kept only so
     * initialize can migrate it.
     */
    constructor(databaseProvider: DatabaseProvider, cacheDir: File) {
        first = HashMap<String?, CachedContent>()
        second = SparseArray<String?>()
        third = SparseBooleanArray()
        fourth = SparseBooleanArray()
        val databaseStorage = DatabaseStorage(databaseProvider)
        val indexFile = File(cacheDir, "cached_content_index.exi")
        val legacyStorage = LegacyStorage(0)
        legacyStorage.cipher = null
        legacyStorage.secretKey = null
        legacyStorage.indexFile = r90_2(indexFile)
        fifth = databaseStorage
        sixth = legacyStorage
    }

    constructor(
        app: AppHandle,
        metadata: ye0_2,
        clientVersionProvider: Provider,
        heartBeatProvider: Provider,
        installations: Installations,
    ) {
        // The app is checked before its context is used to create the RpcClient that sendRequest
        // uses.
        app.checkNotDeleted()
        val rpc = RpcClient(app.context)
        first = app
        second = metadata
        third = rpc
        fourth = clientVersionProvider
        fifth = heartBeatProvider
        sixth = installations
    }

    /**
     * Stores the six playback dependencies in argument order.
     */
    constructor(
        playerProvider: PlayerProvider,
        mainDispatcher: Dispatcher,
        inlineTrackPlaylistDataSourceProvider: DataSourceProvider,
        checkIsEligibleForVideoAutoPlayUseCase: r90_2,
        primaryPlaybackStateNotifier: PlaybackStateNotifier,
        mediaImpressionTrackerProvider: DataSourceProvider,
    ) {
        first = playerProvider
        second = mainDispatcher
        third = inlineTrackPlaylistDataSourceProvider
        fourth = checkIsEligibleForVideoAutoPlayUseCase
        fifth = primaryPlaybackStateNotifier
        sixth = mediaImpressionTrackerProvider
    }
}
