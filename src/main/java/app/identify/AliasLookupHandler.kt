/*
 * One function object whose behaviour is fixed by its variant code, so the same class can serve as
 * several steps of an Rx alias-expiry chain. All of these steps read the shared AliasCacheContext.
 * Each step takes an untyped argument and casts it to what its branch expects: a list, a Long or a
 * Throwable. A wrong type fails with ClassCastException.
 */
package app.identify

import app.aliaslog.AliasListMessage
import app.dao.AliasDaoQuery
import app.dbutil.DatabaseUtils
import app.dispatch15.CallbackAdapter
import app.lambdas3.SwitchLambda
import app.logging.info
import app.logtext.LogMessage
import app.queries.SequenceUtils
import insider.event.StateMapper
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import welredor.log.WelredorLogger

// variant 0 schedules the next expiry, 1 removes expired aliases, any other value logs the error
class AliasLookupHandler(
    private val context: AliasCacheContext,
    private val variant: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (variant) {
            0 -> {
                val aliases = p1 as List<*>
                // Takes the smallest value that StateMapper(19) extracts from the aliases. The
                // result is null when the list is empty or every element maps to null.
                val earliestExpiry = SequenceUtils.minOrNull(
                    SequenceUtils.mapNotNull(
                        aliases.asSequence(),
                        StateMapper(19)
                    )
                ) as Long?
                return if (earliestExpiry == null) {
                    // With no value to wait for, a fixed flowable is returned instead of a timer.
                    io.reactivex.internal.operators.flowable.n_2.b
                } else {
                    // The delay is the earliest value minus the current time. For example, 10000 -
                    // 4000 fires after 6000 ms. A past value gives a negative delay, which
                    // Flowable.timer treats as zero.
                    io.reactivex.internal.operators.flowable.d_2(
                        Flowable.timer(
                            earliestExpiry - context.currentTime(),
                            TimeUnit.MILLISECONDS
                        ),
                        CallbackAdapter(SwitchLambda(earliestExpiry, 26), 14),
                        1
                    )
                }
            }
            1 -> {
                // A null argument throws NullPointerException here before any query runs.
                val now: Long = (p1 as Long?)!!
                val dao = context.aliasDao
                // The DAO query for `now` runs through performBlocking, so the calling thread
                // waits. The returned list is what gets logged below.
                val removed = DatabaseUtils.performBlocking(
                    dao.database,
                    false,
                    true,
                    AliasDaoQuery(dao, now, 3)
                ) as List<*>
                context.logger.info(AliasListMessage(removed, 7))
                return Unit
            }
            else -> {
                val error = p1 as Throwable
                (context.logger as WelredorLogger).error(error, LogMessage(4))
                return Unit
            }
        }
    }
}
