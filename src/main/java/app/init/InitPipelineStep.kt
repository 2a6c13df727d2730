/*
 * Builds the two stages of SDK initialisation, with the stage chosen by kind when the object is
 * constructed. Kind 0 takes a user state and an online flag and reads the first value of three
 * streams: solta van state, lookalikes and connectivity. It zips them with that input into an
 * Observable that moves to the scheduler from sink.observeMetrics() and runs an InitPipeline side
 * effect for each item. Any other kind takes a six-part value, queues a LookalikeSyncTask on the
 * metric tracker, counts one initialisation tagged online or offline, and then flushes the
 * tracker.
 */
package app.init

import app.alias2.AliasEntity
import app.events5.UserIdAndSessionId
import app.lifecycle3.LambdaDispatcher
import app.lookalike.LookalikeRepositoryImpl
import app.metrics.Metric
import com.android.billingclient.api.m0_2
import com.welredor.android.engine.model.LookalikeData
import io.reactivex.rxkotlin.Singles

internal class InitPipelineStep(
    @JvmField val state: QueryStateRepository,
    @JvmField val sink: UserStateRepository,
    @JvmField val output: UserStateRepository,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Every kind other than 0 falls into the else branch, so the input must have the shape that
     * branch casts to, or a ClassCastException is thrown.
     */
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> {
            val (userState, online) = v as Pair<UserIdAndSessionId, Boolean>
            // firstOrError takes only the first emission, and a stream that completes with no item
            // makes this Single fail, which also fails the zip.
            val soltaVan = state.soltaVanProcessor.stateSubject.hide().firstOrError()
            val lookalikes = (state.lookalikeProvider as LookalikeRepositoryImpl).lookalikes.firstOrError()
            val connectivity = state.networkConnectivityProvider.connectivityObservable.firstOrError()
                .map(DaoGroupHolder(LambdaDispatcher(26), 13))
            // Singles.zip emits one combined value only after all three Singles succeed, and an
            // error from any of them ends the stream.
            Singles.zip(soltaVan, lookalikes, connectivity, m0_2(userState, online, 11))
                .toObservable()
                .distinctUntilChanged()
                .observeOn(sink.observeMetrics())
                .doOnNext(DaoGroupHolder(InitPipeline(state, output, 2), 14))
        }
        else -> {
            val (userId, userState, aliases, consents, lookalike, online) =
                v as mx.j_2<String, UserIdAndSessionId, List<AliasEntity>, Map<String, String>?, LookalikeData?, Boolean?>
            // The sync task is only handed to the tracker with a dispatcher, not run here; it is
            // queued before the metric is tracked.
            state.metricTracker.enqueue(
                LookalikeSyncTask(
                    sink, userId, aliases, state, userState, output,
                    consents, lookalike,
                ),
                LambdaDispatcher(29),
            )
            // Each call adds 1.0 to the counter. The connectivity label is "online" when the flag
            // is true and "offline" otherwise.
            state.metricTracker.track(
                Metric(
                    "sdk_initialisation_total",
                    1.0,
                    mapOf(
                        "connectivity" to if (online!!) "online" else "offline"
                    ),
                )
            )
            state.metricTracker.flush()
            Unit
        }
    }
}
