/*
 * Holds the engine's collaborators as constructor properties and adds two helpers over them.
 * getStateJson turns the single stored external state into the JSON for a requested key and falls
 * back to an empty object. trackQueryStatesSize takes the query-states JSON from the repository
 * that matches the engine's type and records its length as a metric.
 */
package app.engine

import app.alias.AliasPublisher
import app.provider2.ConfigProvider
import app.network4.NetworkConnectivityProvider
import app.db.EventDao
import app.diagnostics.Logger
import app.events.EventProcessor
import app.events.SegmentEventProcessor
import app.events.SessionIdProvider
import app.external.ExternalStateRepository
import app.functional.None
import app.functional.Some
import app.functional.toOption
import app.inject.EngineSupplier
import app.lookalike.LookalikeProvider
import app.metrics.Metric
import app.metrics.MetricTracker
import app.state.LegacyStateSynchroniser
import app.state.StateSynchroniser
import app.thirdparty.SoltaVanEventProcessor
import app.thirdparty.SoltaVanProcessor
import com.welredor.android.device.DeviceArchitecture
import io.reactivex.Scheduler
import io.reactivex.subjects.b_2

class EngineController(
    val queryStatesSubject: b_2,
    val sessionIdProvider: SessionIdProvider,
    val scriptProvider: ScriptProvider,
    val configProvider: ConfigProvider,
    val stateSynchroniser: StateSynchroniser,
    val legacyStateSynchroniser: LegacyStateSynchroniser,
    val eventProcessor: EventProcessor,
    val segmentEventProcessor: SegmentEventProcessor,
    val lookalikeProvider: LookalikeProvider,
    val soltaVanProcessor: SoltaVanProcessor,
    val soltaVanEventProcessor: SoltaVanEventProcessor,
    val eventDao: EventDao,
    val aliasPublisher: AliasPublisher,
    val externalStateRepository: ExternalStateRepository,
    val networkConnectivityProvider: NetworkConnectivityProvider,
    val metricTracker: MetricTracker,
    val logger: Logger,
    val engineScheduler: Scheduler,
    val engineProvider: EngineSupplier,
    val architecture: DeviceArchitecture,
    val stateMigrator: StateMigrator,
    val engineRepositoryManager: EngineRepositoryManager,
) {
    val queryStates = queryStatesSubject.hide()

    /**
     * 保存済みの外部状態が key のものであればその JSON を、そうでなければ "{}" を返す
     */
    fun getStateJson(key: String): String {
        // The stored value is treated as a pair of key and JSON string, and the casts throw if it
        // holds anything else.
        val stored = externalStateRepository.get().toOption()
        // Stored state under a different key counts as absent, so a caller never receives another
        // key's JSON.
        val matching = when (stored) {
            is None -> stored
            is Some -> if ((stored.value as Pair<*, *>).first == key) Some(stored.value) else None
            else -> throw NoWhenBranchMatchedException()
        }
        val state = when (matching) {
            is None -> matching
            is Some -> Some((matching.value as Pair<*, *>).second as String)
            else -> throw NoWhenBranchMatchedException()
        }
        // For example, a stored pair of "a" and {"x":1} returns {"x":1} for key "a", while key "b"
        // or an empty store returns "{}".
        return when (state) {
            is None -> "{}"
            is Some -> state.value as String
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun trackQueryStatesSize(engine: Engine) {
        val manager = engineRepositoryManager
        // Ordinal 0 reads the primary repository and ordinal 1 the secondary; a null JSON counts
        // as size 0.
        val size = when (EngineType.of(engine).ordinal) {
            0 -> manager.primaryRepository.queryStatesJson()?.length ?: 0
            1 -> manager.secondaryRepository.queryStatesJson()?.length ?: 0
            else -> throw NoWhenBranchMatchedException()
        }
        // The metric is recorded on every call, including a size of 0 when there are no query
        // states.
        metricTracker.track(Metric("sdk_query_states_byte_total", size))
    }
}
