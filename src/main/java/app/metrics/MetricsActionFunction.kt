/*
 * Maps one input to an action chosen by kind. Kind 0 turns an event string into a reactive source
 * with subscribeOn applied. Kind 1 forwards two ids from a MetricsTuple to the metrics object and
 * returns Unit. Any other kind builds a completable from all five tuple fields. The tuple is
 * expected in the order ViewDispatchFunction kind 0 builds it: Metric, SdkConfiguration, then
 * three Ints.
 */
package app.metrics

import app.video.LambdaDispatch
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.schedulers.Schedulers
import tuple.MetricsTuple

class MetricsActionFunction(
    val metrics: com.welredor.android.metrics.a_2,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val event = value as String
                val saveMetricFactory: com.amplitude.experiment.a_2 = com.amplitude.experiment.a_2(2, metrics, event)
                val metricSaved = io.reactivex.internal.operators.single.c_2(saveMetricFactory, 1).subscribeOn(Schedulers.c)
                metricSaved
            }
            1 -> {
                // A value of the wrong type fails the cast with ClassCastException instead of
                // being skipped.
                val tuple = value as MetricsTuple
                val sessionId = tuple.fourth as Int
                val id = tuple.fifth as Int
                // The argument order is id (the fifth field) before sessionId (the fourth field),
                // which is the reverse of the tuple order.
                metrics.i.k(LambdaDispatch(22,  id, sessionId))
                Unit
            }
            else -> {
                val tuple = value as MetricsTuple
                val metric = tuple.first as Metric
                val userId = tuple.second as SdkConfiguration
                val subscriptionId = tuple.third as Int
                val seqNum = tuple.fourth as Int
                val id = tuple.fifth as Int
                val batchAdded = ArticleCardTitles(subscriptionId, userId, metrics,  seqNum, id, metric)
                val metricRecorded = io.reactivex.internal.operators.completable.b_2(batchAdded, 2).subscribeOn(Schedulers.c)
                metricRecorded
            }
        }
    }
}
