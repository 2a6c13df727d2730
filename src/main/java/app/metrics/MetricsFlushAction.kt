/*
 * When run, this Action passes the repository's database to AppUtils.runInTransaction with a
 * DispatchLambda built from the repository, the given context and the list of ids.
 */
package app.metrics

import app.bootstrap.AppUtils
import app.continuation.DispatchLambda
import app.metrics.model.MetricContext2
import io.reactivex.functions.Action

class MetricsFlushAction(
    val context: MetricsDependencies,
    val source: MetricContext2,
    val ids: List<*>
) : Action {

    override fun run() {
        val dao = context.dao
        val source = source
        val ids = ids
        AppUtils.runInTransaction(dao.database, false, true,  DispatchLambda(14, dao ,source, ids))
    }
}
