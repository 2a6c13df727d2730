/*
 * Exposes a subject of query states as a read-only stream and derives two values from stored
 * engine state. queryStatesJson reads a stored pair from externalStateRepository and returns its
 * second element only when the first element equals the given key. reportQueryStatesSize picks one
 * of two state strings on engineRepositoryManager and sends its length to metricTracker.
 */
package app.init

import app.callbacks5.NetworkStateMonitor
import app.events5.PipelineState
import app.events5.SegmentTracker
import app.events5.SessionManager2
import app.identify.IdentifyService
import app.lookalike.LookalikeSource
import app.metrics.Metric
import app.metrics.MetricTracker
import app.welredor.data.LookalikeRepository
import app.welredor.sync.SoltaVanStore
import app.welredor.sync.ThirdPartyRepository
import app.statesync.StateSyncRepository
import app.statesync.SyncDependencies
import app.ui.provider.Supplier
import com.welredor.android.device.DeviceArchitecture
import config.ConfigProvider
import io.reactivex.m
import io.reactivex.subjects.b_2
import io.reactivex.x_2
import option.EmptyIdentity
import option.LookupHit
import welredor.log.Logger2
import storage.EventStoreBase
import util.ResultMapper

class QueryStateRepository(
    val queryStatesSubject: b_2<*>,
    val sessionIdProvider: SessionManager2,
    val scriptProvider: ScriptProvider,
    val configProvider: ConfigProvider,
    val stateSynchroniser: StateSyncRepository,
    val legacyStateSynchroniser: SyncDependencies,
    val eventProcessor: PipelineState,
    val segmentEventProcessor: SegmentTracker,
    val lookalikeProvider: LookalikeSource,
    val soltaVanProcessor: SoltaVanStore,
    val soltaVanEventProcessor: ThirdPartyRepository,
    val eventDao: EventStoreBase,
    val aliasPublisher: IdentifyService,
    val externalStateRepository: LookalikeRepository,
    val networkConnectivityProvider: NetworkStateMonitor,
    val metricTracker: MetricTracker,
    val logger: Logger2,
    val engineScheduler: x_2,
    val engineProvider: Supplier,
    val architecture: DeviceArchitecture,
    val stateMigrator: ConvivaConnector,
    val engineRepositoryManager: StateResolver,
) {
    /**
     * hide() hands out the subject as a plain stream, so holders of queryStates can observe it but
     * cannot push values into it.
     */
    val queryStates: m<*> = queryStatesSubject.hide()

    fun queryStatesJson(key: String): String {
        val storedAliasMapMaybe = ResultMapper.toMaybe(externalStateRepository.get())
        // A hit counts only when the stored pair belongs to this key: a stored ("u1", "{\"a\":1}")
        // stays a hit for key "u1" and becomes EmptyIdentity for key "u2".
        val uniqueCustomerDataMap = when (storedAliasMapMaybe) {
            is EmptyIdentity -> storedAliasMapMaybe
            is LookupHit ->
                if ((storedAliasMapMaybe.value as Pair<*, *>).first == key) {
                    LookupHit(storedAliasMapMaybe.value)
                } else {
                    EmptyIdentity
                }
        }
        // Keeps only the second half of the pair; the cast throws if that element is not a String.
        val uniqueCustomerDataMapJson = when (uniqueCustomerDataMap) {
            is EmptyIdentity -> uniqueCustomerDataMap
            is LookupHit -> LookupHit((uniqueCustomerDataMap.value as Pair<*, *>).second as String)
        }

        // No stored pair, or a pair stored for another key, yields the empty JSON object "{}".
        return when (uniqueCustomerDataMapJson) {
            is EmptyIdentity -> "{}"
            is LookupHit -> uniqueCustomerDataMapJson.value as String
        }
    }

    fun reportQueryStatesSize(engine: AggregateMetrics) {
        // An ordinal of 0 reads internalQueryStates and every other ordinal reads
        // exportedUserStates; a null string is reported as 0.
        val value = when (io.talbelia.internal.functions.a_2.e(engine).ordinal) {
            0 -> engineRepositoryManager.internalQueryStates.value()
            else -> engineRepositoryManager.exportedUserStates.value()
        }?.length ?: 0

        // The value is the string length, so a stored "{}" reports 2.
        metricTracker.track(Metric("sdk_query_states_byte_total", value))
    }

}
