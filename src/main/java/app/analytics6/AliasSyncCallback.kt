/*
 * One function object whose behaviour is chosen by kind. Kind 0 derives an expiry from an alias
 * list and returns a timer-driven flowable, or an empty one. Kind 1 queries the DAO with a time
 * and logs the alias list. Any other kind logs a Throwable. The owner supplies the DAO, logger and
 * clock.
 */
package app.analytics6

import aliasmessages.AliasListMessage

import app.settings.SettingsLambda

import com.google.android.gms.internal.measurement.k4_2

import app.bridge3.CallbackAdapter

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import logext.LogExtensions

import logging.LoggerImpl

import app.articledetail.footer.MultiLambda

import queries.QueryLambda

import seqops.SequenceOps

import ui.compose.card.ToolbarCallback

class AliasSyncCallback(private val owner: AliasStorageContext, private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(entities: Any?): Any {
        when (kind) {
            0 -> {
                val aliases = entities as List<*>
                // The result must be a Long or null, or the cast throws. A null result leads to
                // the empty flowable below.
                val expiry = SequenceOps.selectOrNull(SequenceOps.transform(aliases.asSequence(), MultiLambda(24))) as Long?

        // Without an expiry nothing is scheduled; otherwise wait until the earliest one is reached.
        return if (expiry == null) {
            Flowable.empty<Any>()
        } else {
                        // The delay is the expiry minus the owner's clock, in milliseconds. For
                        // example, expiry 10000 with clock 4000 waits 6000 ms.
                        io.reactivex.internal.operators.flowable.d_2(
                                Flowable.timer(
                                        expiry - owner.currentTimeFunc(),
                                        TimeUnit.MILLISECONDS
                                ),
                                CallbackAdapter(SettingsLambda(expiry, 23), 19),
                                1
                        )
        }
            }
            1 -> {
                val time = entities as Long?
                val dao = owner.dao
                // A null time throws NullPointerException here, before the query runs.
                val longValue = time!!
                val list = k4_2.E(dao.database, false, true, QueryLambda(dao, longValue, 8)) as List<*>
                LogExtensions.info(owner.logger, AliasListMessage(list, 8))
                return Unit
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so the input must then be a Throwable.
                val error = entities as Throwable
                (owner.logger as LoggerImpl).error(error, ToolbarCallback(5))
                return Unit
            }
        }
    }
}
