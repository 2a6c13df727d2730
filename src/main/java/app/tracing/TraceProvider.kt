/*
 * Acts as one of six small factories behind the ScreenLoadingFactory interface: each constructor
 * stores two collaborators in `first` and `second` and sets `kind`, and `dispatch` uses `kind` to
 * cast the input and those fields and build the matching object. Kinds 3 and 5 decide trace
 * headers for a request. They keep an incoming traceparent as captured, or produce a new one, and
 * mark a header syncable only when the configuration allows attaching it.
 */
package app.tracing

import e91.EventContext
import app.apm.network.NetworkTraceRepository
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import xh.TaskExecutor
import zb.ScreenLoadingFactory

class TraceProvider : ScreenLoadingFactory {

    /**
     * Chooses the branch in `dispatch`. It is set once by the constructor, so the casts of
     * `first`, `second` and the input in each branch must match the constructor that was used.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slots whose real type depends on `kind`; for kind 4 `first` may be null, and every
     * other constructor fills both.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any

    constructor(repository: EventContext, executor: TaskExecutor) {
        kind = 2
        first = repository
        second = executor
    }

    constructor(configProvider: f0.ConfigurationProvider, formatProvider: NetworkTraceRepository) {
        kind = 3
        first = configProvider
        second = formatProvider
    }

    constructor(executor: Executor, apmConfigurationProvider: f0.ConfigurationProvider) {
        kind = 1
        first = executor
        second = apmConfigurationProvider
    }

    constructor(configProvider: network.config.ConfigSource, formatProvider: te.TraceParentProvider) {
        kind = 5
        first = configProvider
        second = formatProvider
    }

    constructor(loadingHandlerFactory: t2.LoadingHandlerFactory?, powerManagementCallbackFactory: t2.PowerManagementCallbackFactory) {
        kind = 4
        first = loadingHandlerFactory
        second = powerManagementCallbackFactory
    }

    /**
     * Kind 0 keeps the shared scheduled executor in `first` and the lazy value in `second`;
     * `applyArgs` reads the lazy value on each dispatch.
     */
    constructor(visualUserStepSRScreenshotLogStrategy: Lazy<*>, configProvider: ch.ConfigurationProvider2, userStepRegistry: xb.UserStepRegistry, settingsManager: app.apm.network.SettingsManager) {
        kind = 0
        val executor: ScheduledThreadPoolExecutor = xh.ExecutorsProvider.getInstance().scheduledExecutor
        first = executor
        second = visualUserStepSRScreenshotLogStrategy
    }

    /**
     * An input of the wrong type for the current kind fails with ClassCastException rather than
     * returning null.
     */
    override fun dispatch(input: Any?): Any? = when (kind) {
        0 -> {
            applyArgs(input as ExecutionContext)
        }
        1 -> {
            m2.ArticleMetadataHolder(
                second as f0.ApmConfigurationProvider,
                input as screen.rendering.FenvoVioCaptureHandler,
                first as Executor
            )
        }
        2 -> {
            // Any Number is accepted and narrowed to Long, so an Int input of 5 becomes 5L.
            val timestamp = (input as Number).toLong()
            app.dispatch4.TimestampedRepositoryTask(timestamp, first as EventContext, second as TaskExecutor)
        }
        3 -> traceParentResult(input as String?)
        // The time capture gets the timestamp first, so the optional loading handler and the power
        // callback both see the same timestamp.
        4 -> {
            val timestamp = (input as Number).toLong()
            val holder = fragment.cache.TimeCapture()
            holder.timestamp = timestamp
            var loadingHandler: app.webview.LoadingHandler? = null
            val factory = first as ScreenLoadingFactory?
            if (factory != null) {
                // The nested factory is dispatched with the Long timestamp, so it must be a kind
                // that accepts a Number input.
                loadingHandler = factory.dispatch(timestamp) as app.webview.LoadingHandler?
            }
            val callback = (second as t2.PowerManagementCallbackFactory).create(holder) as g3.PowerManagementCallback?
            t2.LoadingSession(holder, loadingHandler, callback)
        }
        else -> mapResult(input as Map<*, *>?) // kind 5
    }

    /**
     * Returns null when the trace feature is missing or disabled. A non-null traceparent in the
     * map yields a captured result and skips generation; otherwise a fresh header comes from the
     * provider.
     */
    private fun mapResult(map: Map<*, *>?): Any? {
        val configSource = first as network.config.DefaultConfigSource
        var result: Any? = null
        val traceFeature = configSource.traceFeature
        if (traceFeature?.isEnabled() ?: false) {
            if (map != null) {
                // A missing key or null value falls through to generation; a non-String value
                // throws ClassCastException.
                val traceParent = map["traceparent"] as String?
                if (traceParent != null) {
                    // An incoming header is only kept when capturing is allowed
                    val capturedHeader = if (configSource.attachCapturedHeader && (configSource.traceFeature?.isEnabled() ?: false)) {
                        traceParent
                    } else {
                        null
                    }
                    return xe.TraceHeaderAttributes(true, syncableCapturedHeader = capturedHeader)
                }
            }
            val generated = (second as te.TraceParentProvider).invoke() as te.TraceParentInfo
            val pid = generated.pid
            val timestamp = generated.timestamp
            val header = generated.header
            val syncableGeneratedHeader = if (configSource.attachGeneratedHeader && (configSource.traceFeature?.isEnabled() ?: false)) {
                header
            } else {
                null
            }
            // The outgoing header map always carries the generated header, even when
            // `syncableGeneratedHeader` is null.
            val headers = mapOf("traceparent" to generated.header)
            result = xe.TraceHeaderAttributes(false, pid, timestamp, header, syncableGeneratedHeader, headers = headers)
        }
        return result
    }

    /**
     * Makes the same choice as `mapResult`, but APM must also be enabled, and the header is built
     * here from a timestamp and a random pid.
     */
    private fun traceParentResult(traceParentString: String?): Any? {
        var capturedHeader = traceParentString
        val configProvider = first as f0.ConfigurationProvider
        val apmEnabled = configProvider.isApmEnabled()
        val configSource = configProvider.configSource
        val isTracingEnabled = if (apmEnabled) {
            (configSource as network.config.DefaultConfigSource).traceFeature?.isEnabled() ?: false
        } else {
            false
        }
        var result: Any? = null
        if (isTracingEnabled) {
            if (capturedHeader != null) {
                if (configProvider.isApmEnabled()) {
                    val source = configSource as network.config.DefaultConfigSource
                    val keepCaptured = source.attachCapturedHeader && (source.traceFeature?.isEnabled() ?: false)
                    if (!keepCaptured) {
                        capturedHeader = null
                    }
                } else {
                    capturedHeader = null
                }
                result = trace.TraceHeaderResult(true, syncableCapturedHeader = capturedHeader)
            } else {
                val formatProvider = second as NetworkTraceRepository
                // The timestamp comes from the repository's time provider as any Number and is
                // narrowed to Long.
                val timestamp = ((formatProvider.timeProvider as app.engine.TimestampProvider).provide() as Number).toLong()
                // Non-zero random process id, read as an unsigned 32-bit value
                val randomValue = Random().nextInt()
                // A random 0 becomes 1, and masking maps negatives into the unsigned range, so -1
                // gives 4294967295; pid is always in 1..4294967295.
                val pid = (if (randomValue == 0) randomValue + 1 else randomValue).toLong() and 0xffffffffL
                val pidHex = NetworkTraceRepository.padHex(pid.toString(16))
                val timestampHex = NetworkTraceRepository.padHex(timestamp.toString(16))
                // W3C traceparent: version-traceId-parentId-flags
                val traceId = "{timestamp}{pid}{timestamp}{pid}"
                    .replace("{timestamp}", timestampHex)
                    .replace("{pid}", pidHex)
                val parentId = "4942472d{pid}".replace("{pid}", pidHex)
                val traceParent = "00-{trace-id}-{parent-id}-01"
                    .replace("{trace-id}", traceId)
                    .replace("{parent-id}", parentId)
                val generated = trace.GeneratedTraceParent(pid, timestamp, traceParent)
                val generatedPid = generated.pid
                val generatedTimestamp = generated.timestamp
                val generatedHeader = generated.header
                // APM is checked again here, and the generated header is syncable only when
                // generated-header attachment and the trace feature are both on.
                val syncableGeneratedHeader = if (configProvider.isApmEnabled()) {
                    val source = configSource as network.config.DefaultConfigSource
                    if (source.attachGeneratedHeader && (source.traceFeature?.isEnabled() ?: false)) {
                        generatedHeader
                    } else {
                        null
                    }
                } else {
                    null
                }
                // Unlike `mapResult`, the headers are passed as a list of pairs.
                val headers = listOf(Pair("traceparent", generated.header))
                result = trace.TraceHeaderResult(
                    false,
                    generatedPid,
                    generatedTimestamp,
                    generatedHeader,
                    syncableGeneratedHeader,
                    headers = headers
                )
            }
        }
        return result
    }

    /**
     * The lazy holder is created on first access and then reused, so each call overwrites
     * `receiver` on the same shared instance.
     */
    fun applyArgs(args: ExecutionContext): bh.Holder {
        val value = (second as Lazy<*>).value
        val holder = value as bh.Holder
        holder.receiver = args.receiver
        return holder
    }
}
