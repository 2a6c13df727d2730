/*
 * Publishes stored third-party usage records through one function class whose integer kind picks
 * the step. Kind 3 is the entry: when enabled, it watches the tpd_usage table and hands each batch
 * that passes two stages to kind 0. Kind 0 runs kind 1 for each record. Kind 1 builds a request
 * body, sends it through kind 2, attaches per-record failure and completion actions, and swallows
 * any error. Any other kind, such as the 4 given to the table stream, receives an exception.
 */
package app.welredor.sync

import android.database.sqlite.SQLiteBlobTooBigException
import app.dbutil.DatabaseRunner
import app.handlers.UsageFailureHandler
import app.welredor.tracking.UsageCompletionAction
import soltavan.SoltaVanUsageEntity
import app.queries.DaoCallable
import app.rxdb.RxDbQueries
import app.rxdb.UsageErrorMessage
import app.rxlog.withLogging
import app.shared.SharedLambda
import app.usagebody.UsageBodyFactory
import com.welredor.android.thirdparty.api.model.SoltaVanUsageBody
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.q_2
import io.reactivex.internal.operators.flowable.r_2

// Each kind is one step of the third-party usage publishing pipeline.
class UsageHandler(
    val context: SoltaVanContext,
    val kind: Int
) : (Any?) -> Any {

    /**
     * Each kind casts its argument with as, so an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(any: Any?): Any {
        return when (kind) {
            0 -> {
                val usages = any as List<*>
                val publishUsage = UsageHandler(context, 1)
                // flatMapCompletable subscribes to every record's completable, and an empty list
                // completes at once.
                Observable.fromIterable(usages).flatMapCompletable { publishUsage(it) as CompletableSource }
            }
            1 -> {
                val usage = any as SoltaVanUsageEntity
                val sync = context
                val body = io.reactivex.internal.operators.single.c_2(UsageBodyFactory(usage, 11), 1)
                val reportUsage = UsageHandler(sync, 2)
                val report = io.reactivex.internal.operators.completable.e_2(
                    4, body, { reportUsage(it) as CompletableSource })
                val reported = q_2(report, null, true, 0)
                val errorHandler = sync.networkErrorHandler
                val handled = reported.c(errorHandler.singleErrorHandler())
                val completable = io.reactivex.internal.operators.completable.b_2(handled, 3)
                // The failure handler and the completion action both receive this same record, so
                // their effects apply to the record just sent.
                val onFailure = UsageFailureHandler(18, sync, usage)
                val withFailure = completable.d { onFailure(it) }
                val onComplete = UsageCompletionAction(2, sync, usage)
                val emptyConsumer = io.reactivex.internal.functions.i_2.d
                val emptyAction = io.reactivex.internal.functions.i_2.c
                // Errors go to the messaging facade's handler with a message naming this record.
                // onErrorComplete then turns any remaining error into completion, so one failed
                // record does not terminate the outer flatMapCompletable and stop the others.
                io.reactivex.internal.operators.completable.k_2(
                    withFailure, emptyConsumer, onComplete, emptyAction, emptyAction)
                    .c(errorHandler.completableErrorHandler(false, UsageErrorMessage(usage, 15)))
                    .onErrorComplete()
            }
            2 -> {
                val body = any as SoltaVanUsageBody
                context.api.reportUsage(body)
            }
            3 -> {
                // When publishing is disabled, no table query is built.
                val enabled = any as Boolean
                when (enabled) {
                    false -> io.reactivex.internal.operators.completable.f_2.c
                    true -> {
                        val sync = context
                        // Re-emits whenever the usage table changes
                        val usages = RxDbQueries.observeTables(
                            sync.dao.database, true, arrayOf("tpd_usage"), DaoCallable(17))
                        val onError = UsageHandler(sync, 4)
                        val emptyConsumer = io.reactivex.internal.functions.i_2.d
                        val guarded = io.reactivex.internal.operators.flowable.m(
                            usages, emptyConsumer, { onError(it) })
                        val mapped = r_2(guarded, SharedLambda(11), 2)
                        val filtered = r_2(mapped, SharedLambda(12), 0)
                        val publishAll = UsageHandler(sync, 0)
                        // Each batch reaching this point is logged with the message shown and then
                        // published by kind 0.
                        filtered.withLogging(sync.logger, "Attempting to publish usages")
                            .flatMapCompletable { publishAll(it) as CompletableSource }
                    }
                }
            }
            else -> {
                // A row too large to read blocks the table, so it is cleared
                if (any is SQLiteBlobTooBigException) {
                    // Only this exception type triggers the database call. Every other error is
                    // dropped, and Unit is returned in both cases.
                    DatabaseRunner.execute(context.dao.database, false, true, DaoCallable(16))
                }
                Unit
            }
        }
    }
}
