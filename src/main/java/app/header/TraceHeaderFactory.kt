/*
 * Builds a different object from each input depending on which constructor made the instance: the
 * private constructor stores a mode number plus two untyped dependencies, and transform switches
 * on that mode to cast the dependencies and the input back to the types that mode expects. Mode 0
 * hands a receiver to a lazily obtained screenshot strategy, and modes 1 and 2 wrap the input
 * together with their dependencies. Mode 4 builds a power management session, and modes 3 and 5
 * decide whether a request carries a captured or a freshly generated traceparent header. Each
 * mode's casts hold only for the arguments its own constructor supplied, so mode, primary and
 * secondary must stay in step.
 */
package app.header

import apm.ApmConfigurationProvider
import apm.ApmConfigurationProviderImpl
import attributes.NetworkTraceAttributes
import callbacks.PowerManagementCallback
import com.google.android.gms.internal.ads.f00_2
import common.LazyValue
import config.UserStepsConfigProvider
import core.HeaderFormatProvider
import core.SettingsManager
import handlers.ApmTypeHandler
import io.talbelia.internal.functions.a_2
import java.util.Random
import java.util.concurrent.Executor
import metrics.ApmType
import network.NetworkConfig
import network.NetworkConfigImpl
import power.PowerManagementCallbackFactory
import power.PowerManagementSession
import power.PowerStateProvider
import powerstate.PowerState
import repository.DataRepository
import screenshot.ScreenshotLogStrategy
import steps.UserStepRegistry
import threading.PoolProvider
import threading.TaskExecutor
import time.TimeHolder
import trace.TraceData
import trace.TraceFormatProvider
import tracing.GeneratedTrace
import tracing.HttpTracingInterceptor
import app.transform.Transformer

/**
 * Private, so mode can only come from the public constructors, which between them pass only the
 * values 0 to 5; the real types of primary and secondary depend on that mode.
 */
class TraceHeaderFactory private constructor(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?,
) : Transformer {

    /**
     * Mode 0 stores the shared pool's scheduled executor as primary and the lazy strategy as
     * secondary; transform reads only secondary, through applyArgs.
     */
    constructor(
        visualUserStepSRScreenshotLogStrategy: LazyValue<ScreenshotLogStrategy>,
        configProvider: UserStepsConfigProvider,
        userStepRegistry: UserStepRegistry,
        settingsManager: SettingsManager,
    ) : this(
        0,
        PoolProvider.getInstance().scheduledExecutor,
        visualUserStepSRScreenshotLogStrategy
    )

    /**
     * Mode 1 puts the executor in primary and the configuration provider in secondary, the reverse
     * of the order mode 3 uses for the same provider type.
     */
    constructor(executor: Executor, apmConfigurationProvider: ApmConfigurationProviderImpl) : this(
        1,
        executor,
        apmConfigurationProvider
    )

    constructor(repository: DataRepository, executor: TaskExecutor) : this(2, repository, executor)

    constructor(
        stateProvider: PowerStateProvider?,
        powerManagementCallbackFactory: PowerManagementCallbackFactory,
    ) : this(4, stateProvider, powerManagementCallbackFactory)

    /**
     * Mode 5 has no branch of its own and is handled by the else branch of transform.
     */
    constructor(configProvider: NetworkConfig, formatProvider: TraceFormatProvider) : this(5, configProvider, formatProvider)

    /**
     * Assigned mode 3 even though it is declared last; it and the mode 1 constructor both take an
     * ApmConfigurationProviderImpl, so the type of the second argument picks which one applies.
     */
    constructor(configProvider: ApmConfigurationProviderImpl, formatProvider: HeaderFormatProvider) : this(3, configProvider, formatProvider)

    override fun transform(instance: Any?): Any? {
        return when (mode) {

            0 -> applyArgs(instance as ReceiverArgs)

            1 -> ApmTypeHandler(secondary as ApmConfigurationProvider, instance as ApmType, primary as Executor)
            // Any Number input is narrowed to Long, so a Double such as 2.9 becomes 2.
            2 -> f00_2((instance as Number).toLong(), primary as DataRepository, secondary as TaskExecutor)
            3 -> {
                var capturedHeader = instance as String?
                val apmConfig = primary as ApmConfigurationProviderImpl
                val networkConfig = apmConfig.networkConfig
                var result: HttpTracingInterceptor? = null
                // A missing trace feature counts as off; when tracing is off the whole branch
                // returns null.
                val tracingEnabled = apmConfig.isApmEnabled() &&
                    ((networkConfig as NetworkConfigImpl).traceFeature?.isEnabled() ?: false)
                if (tracingEnabled) {
                    if (capturedHeader != null) {
                        // The incoming header is only kept when capturing it is allowed
                        if (apmConfig.isApmEnabled()) {
                            val config = networkConfig as NetworkConfigImpl
                            val keepHeader = config.capturedHeaderEnabled &&
                                (config.traceFeature?.isEnabled() ?: false)
                            if (!keepHeader) {
                                capturedHeader = null
                            }
                        } else {
                            capturedHeader = null
                        }
                        // Marked as captured even when the header was cleared above, so any
                        // incoming header stops a new one from being generated, whether or not it
                        // is kept.
                        result = HttpTracingInterceptor(isCaptured = true, capturedTraceparent = capturedHeader)
                    } else {
                        val formatProvider = secondary as HeaderFormatProvider
                        // The timestamp provider must be the a_2 type, and its result is read as a
                        // Number, so any numeric type is accepted.
                        val timestamp = ((formatProvider.timestampProvider as a_2).f() as Number).toLong()
                        val nextInt = Random().nextInt()
                        // Zero is not a valid id; the value is read as unsigned
                        val id = (if (nextInt == 0) nextInt + 1 else nextInt).toLong() and 0xffffffffL
                        val pid = HeaderFormatProvider.padId(id.toString(16))
                        // With T as the padded hex timestamp and P as the padded hex id, the trace
                        // id is TPTP.
                        val traceId = "{timestamp}{pid}{timestamp}{pid}"
                            .replace("{timestamp}", HeaderFormatProvider.padId(timestamp.toString(16)))
                            .replace("{pid}", pid)
                        // The parent id is a fixed prefix followed by the same P, so the trace id
                        // and the parent id share the id digits.
                        val parentId = "4942472d{pid}".replace("{pid}", pid)
                        // The result has the shape 00-TPTP-prefixP-01, following the W3C
                        // traceparent order of version, trace id, parent id and flags.
                        val traceparent = "00-{trace-id}-{parent-id}-01"
                            .replace("{trace-id}", traceId)
                            .replace("{parent-id}", parentId)
                        val generatedTrace = GeneratedTrace(id, timestamp, traceparent)
                        // The header is attached only when generated headers are enabled and the
                        // feature is on; otherwise attachedTraceparent is null, while traceparent
                        // and headers still carry the value.
                        val attachedHeader = if (apmConfig.isApmEnabled()) {
                            val config = networkConfig as NetworkConfigImpl
                            if (config.generatedHeaderEnabled && (config.traceFeature?.isEnabled() ?: false)) {
                                generatedTrace.traceparent
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        result = HttpTracingInterceptor(
                            isCaptured = false,
                            id = generatedTrace.id,
                            timestamp = generatedTrace.timestamp,
                            traceparent = generatedTrace.traceparent,
                            attachedTraceparent = attachedHeader,
                            headers = listOf("traceparent" to generatedTrace.traceparent),
                        )
                    }
                }
                result
            }

            4 -> {
                // One time value seeds the TimeHolder and is also passed to the state provider, so
                // the session and its state refer to the same instant.
                val time = (instance as Number).toLong()
                val timeHolder = TimeHolder()
                timeHolder.time = time
                var powerState: PowerState? = null
                // A null provider leaves the session with a null power state rather than failing.
                val stateProvider = primary as Transformer?
                if (stateProvider != null) {
                    powerState = stateProvider.transform(time) as PowerState?
                }
                // The factory receives the same TimeHolder that the session holds.
                val callback = (secondary as PowerManagementCallbackFactory).create(timeHolder) as PowerManagementCallback
                PowerManagementSession(timeHolder, powerState, callback)
            }

            else -> {
                // The input is a header map that may be null; a null map, or one without a
                // traceparent entry, falls through to generation.
                val map = instance as Map<*, *>?
                val networkConfig = primary as NetworkConfigImpl
                var result: NetworkTraceAttributes? = null
                if (networkConfig.traceFeature?.isEnabled() ?: false) {
                    if (map != null) {
                        // An incoming header returns early as captured, and its value is kept only
                        // when captured headers are enabled.
                        val capturedHeader = map["traceparent"] as String?
                        if (capturedHeader != null) {
                            val keepHeader = networkConfig.capturedHeaderEnabled &&
                                (networkConfig.traceFeature?.isEnabled() ?: false)
                            return NetworkTraceAttributes(
                                isCaptured = true,
                                capturedTraceparent = if (keepHeader) capturedHeader else null,
                            )
                        }
                    }
                    // Unlike mode 3, generation is left to the TraceFormatProvider, and headers is
                    // a map here instead of a list of pairs.
                    val trace = (secondary as TraceFormatProvider).invoke() as TraceData
                    val attachHeader = networkConfig.generatedHeaderEnabled &&
                        (networkConfig.traceFeature?.isEnabled() ?: false)
                    result = NetworkTraceAttributes(
                        isCaptured = false,
                        id = trace.id,
                        timestamp = trace.timestamp,
                        traceparent = trace.traceparent,
                        attachedTraceparent = if (attachHeader) trace.traceparent else null,
                        headers = mapOf("traceparent" to trace.traceparent),
                    )
                }
                // Null when the trace feature is off or missing.
                result
            }
        }
    }

    /**
     * Sets the receiver on the strategy held by the lazy value in secondary and returns that same
     * object; it expects secondary to have been filled by the mode 0 constructor.
     */
    fun applyArgs(args: ReceiverArgs): ScreenshotLogStrategy {
        val value = (secondary as LazyValue<*>).getValue() as ScreenshotLogStrategy
        value.receiver = args.receiver
        return value
    }
}
