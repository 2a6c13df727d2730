/*
 * Holds the session-timer callbacks of SessionManager2, chosen by index. Index 2 turns a (userId,
 * value) pair into a stream over configuration. Index 3 schedules periodic session renewal from a
 * (userId, sessionTimeout, c) triple, and index 0 renews the session on each tick. Indexes above 3
 * push a UserIdAndSessionId into sessionSubject.
 */
package app.events5

import app.cache.ChainFunction
import app.lambdas2.BoundLambda
import app.runtime.TaggedAction
import config.ConfigProvider2
import downloadsui.MessageLambda
import io.reactivex.Observable
import logging.logMessage
import java.util.concurrent.TimeUnit

class SessionLambda(val owner: SessionManager2, val index: Int) : Function1<Any?, Any?> {
    public override fun invoke(p1: Any?): Any? {
        return when (this.index) {
            0 -> {
                this.owner.logger.logMessage(MessageLambda(21))
                this.owner.renewSession()
            }
            1 -> {
                val userId = p1 as String
                this.owner.sessionEvents.startWith(true).map(TaggedAction(20, userId, this.owner))
            }
            2 -> {
                // Configuration values are multiplied by 1000 through SegmentLambda(7).
                // distinctUntilChanged then drops repeats, so an unchanged value emits only once.
                val userId = (p1 as Pair<*, *>).component1() as String
                val sessionTimeout = (p1.component2() as Number).toLong()
                (this.owner.configProvider as ConfigProvider2).configuration
                    .map(FunctionAdapter(SegmentLambda(7), 21))
                    .distinctUntilChanged()
                    .map(FunctionAdapter(ChainFunction(userId, sessionTimeout, 2), 22))
            }
            3 -> {
                val values = p1 as we1.w<*, *, *>
                val userId = values.a as String
                val sessionTimeout = (values.b as Number).toLong()
                // c must be exactly a boxed Long, while b may be any Number.
                val period = values.c as Long
                // This is the time left until c plus sessionTimeout. For example, with c 1000,
                // sessionTimeout 30000 and a current time of 21000, the first tick comes after
                // 10000 ms and then every 30000 ms.
                var timeout = period + sessionTimeout - this.owner.currentTimeFunc().toLong()

                // If nothing is left, the session is renewed immediately and the first tick waits
                // a full sessionTimeout.
                if (timeout <= 0) {
                    this.owner.logger.logMessage(MessageLambda(22))

                    this.owner.renewSession()
                    timeout = sessionTimeout
                }

                Observable.interval(timeout, sessionTimeout, TimeUnit.MILLISECONDS)
                    .map(FunctionAdapter(SessionLambda(this.owner, 0), 19))
                    .startWith(this.owner.sessionId)
                    .map(FunctionAdapter(BoundLambda(27, userId, this.owner), 20))
            }
            else -> {
                val it = p1 as UserIdAndSessionId
                this.owner.sessionSubject.onNext(it)
            }
        }
    }
}
