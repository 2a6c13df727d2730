/*
 * Runs the initialisation steps for two engines held with the controller. Kind 0 takes a session
 * and a connectivity flag. It reads current query states, lookalike data and mapped connectivity
 * once each, then zips them into one value. That value is emitted on the first engine's scheduler,
 * with EngineFunction run for the second engine as a side effect. Any other kind receives a
 * six-part tuple, runs the measured engine update, then records and flushes one initialisation
 * metric tagged online or offline.
 */
package app.engine

import app.functional.Sextuple
import app.lookalike.LookalikeDataProvider
import app.playback3.StateMapper
import app.metrics.Metric
import app.events5.UserIdAndSessionId
import com.android.billingclient.api.k0_2
import com.welredor.android.engine.model.LookalikeData
import io.reactivex.rxkotlin.Singles

class InitStep(
    @JvmField val controller: EngineController,
    @JvmField val first: Engine,
    @JvmField val second: Engine,
    @JvmField val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val triggerAndConnectivity = input as Pair<*, *>
                val userIdAndSessionId = triggerAndConnectivity.component1() as UserIdAndSessionId?
                val wasConnected = triggerAndConnectivity.component2() as Boolean
                val b = controller
                val queryStates = b.queryProvider.states.hide().firstOrError()
                val lookalike = (b.lookalikeProvider as LookalikeDataProvider).lookalikeData.firstOrError()
                val connectivity = b.networkConnectivityProvider.connectivity.firstOrError()
                    .map(EngineRxAdapter(StateMapper(10), 19))
                // The zipped Single emits once, so this observable carries one item. observeOn
                // moves the doOnNext work onto first.scheduler().
                Singles.zip(queryStates, lookalike, connectivity, k0_2(userIdAndSessionId, wasConnected, 13))
                    .toObservable()
                    .distinctUntilChanged()
                    .observeOn(first.scheduler())
                    .doOnNext(EngineRxAdapter(EngineFunction(b, second, 2), 20))
            }
            else -> {
                val data = input as Sextuple
                val script = data.first as String
                val userIdAndSessionId = data.second as UserIdAndSessionId?
                val segments = data.third as List<*>?
                val externalStateMap = data.fourth as Map<*, *>?
                val lookalike = data.fifth as LookalikeData?
                val connected = data.sixth as Boolean?
                val b = controller
                // The update is wrapped as an EngineUpdateAction and passed to measure with
                // StateMapper(13). The first engine fills the field named queryStates and the
                // second fills engine.
                b.metricTracker.measure(
                    EngineUpdateAction(first, script, segments, b, userIdAndSessionId, second, externalStateMap, lookalike),
                    StateMapper(13)
                )
                val metricTracker = b.metricTracker
                // connected is force-unwrapped, so a null flag throws before any metric is
                // tracked. For example, true gives connectivity=online.
                val connectivity = if (connected!!) "online" else "offline"
                metricTracker.track(Metric("sdk_initialisation_total", 1.0, mapOf("connectivity" to connectivity)))
                // flush comes after track, so the initialisation count is included in what gets
                // flushed.
                metricTracker.flush()
                Unit
            }
        }
    }
}
