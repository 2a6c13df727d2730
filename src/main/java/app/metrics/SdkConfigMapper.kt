/*
 * Maps a pair carrying an SdkConfiguration to a Flowable, chosen by kind. Kind 0 gives a delay
 * timer, and any other kind streams the pair's first element, a list, through a callback adapter
 * bound to the configuration.
 */
package app.metrics

import app.video.LambdaDispatch
import app.compose.ui.ReducerFunction
import app.trace.CallbackAdapter
import com.welredor.android.config.api.model.SdkConfiguration
import dbutil.performBlocking
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class SdkConfigMapper(
    val owner: MetricsDependencies,
    val kind: Int,
) : Function1<Pair<*, *>, Any?> {
    public override fun invoke(metricWithPairs: Pair<*, *>): Any? {
        when (kind) {
            0 -> {
                val sdkConfiguration = metricWithPairs.component2() as SdkConfiguration
                // The Int comes from a blocking call on the dao's database. Once it reaches the
                // configuration's n, the timer fires immediately; otherwise it waits m seconds.
                // For example, with n 100 a value of 120 gives 0s, and a value of 40 with m 30
                // gives 30s.
                val storageUsage = performBlocking(owner.dao.database, true, false, ReducerFunction(29)) as Int
                val storageDelay = if (storageUsage >= sdkConfiguration.n) 0L else sdkConfiguration.m
                return Flowable.timer(storageDelay, TimeUnit.SECONDS)
            }
            else -> {
                val metrics = metricWithPairs.component1() as List<*>
                val configuration = metricWithPairs.component2() as SdkConfiguration
                return Flowable.fromIterable(metrics)
                    .c(CallbackAdapter(LambdaDispatch(19, owner, configuration), 15))
            }
        }
    }
}
