/*
 * Turns an identity result into an alias change for one tag, with all work run on the io
 * scheduler. An empty identity removes the tag's alias. A hit is validated and truncated. It is
 * then written, or removed when its expiry has already passed. Both write branches produce a
 * Single, so one pair of PersistIdentityHandler callbacks reports either outcome.
 */
package app.identify

import analytics6.CurrentTimeMillisReference
import app.connectivity.ActionRunnable
import app.content.MultiActionLambda
import app.db3.AliasesSource
import app.dispatch15.CallbackAdapter
import app.errors.AaidLogger
import app.io.ViewModelScope
import app.maybe.AliasIdentity2
import app.maybe.EmptyIdentity
import app.maybe.LookupHit
import app.privacy.ConsentStore
import app.screenshot.ButtonVisibilityTask
import com.google.firebase.messaging.w
import insider.event.StateMapper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import welredor.log.Logger2

class AliasStorage(
    val aliasDao: AliasesSource,
    val errorReporter: AaidLogger,
    val logger: Logger2,
    val debugActionRecorder: ConsentStore,
    val scope: ViewModelScope
) {
    fun storeIdentity(identity: AliasIdentity2<String>, tag: String, priority: Int?, expiresAt: Date?) {
        when (identity) {
            is EmptyIdentity -> {
                // Removal path for an empty identity. The priority and expiry arguments are
                // ignored here.
                val removal: Completable = io.reactivex.internal.operators.completable.c_2(
                    com.amplitude.experiment.a_2(10, this, tag),
                    1
                )
                removal.subscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(MultiActionLambda(20, this, tag), ActionRunnable(20, this, tag))
            }
            is LookupHit -> {
                val value = identity.value
                // A null priority counts as 0 and passes. A value of -1 throws synchronously,
                // before anything is subscribed.
                if ((priority ?: 0) < 0) {
                    throw IllegalArgumentException("Priority must be greater than or equal to zero")
                }
                // Caps value and tag at 2048 characters. A 3000-character value keeps its first
                // 2048, and shorter strings are unchanged.
                val cleanValue = value.take(2048)
                val cleanTag = tag.take(2048)

                // an identity that has already expired is removed instead of stored
                val write: Single<*> = if (expiresAt != null &&
                    !expiresAt.after(Date((CurrentTimeMillisReference.INSTANCE.invoke() as Number).toLong()))
                ) {
                    // The removal completable is wrapped with ButtonVisibilityTask(2) into a
                    // Single, so it feeds the same subscriber as the write branch.
                    io.reactivex.internal.operators.completable.q_2(
                        io.reactivex.internal.operators.completable.c_2(
                            com.amplitude.experiment.a_2(10, this, cleanTag),
                            1
                        ).subscribeOn(Schedulers.io()),
                        ButtonVisibilityTask(2),
                        null,
                        0
                    )
                } else {
                    // fromCallable defers the write until subscription, so the write runs on the
                    // io thread chosen below.
                    io.reactivex.internal.operators.single.f_2(
                        Single.fromCallable(w(this, cleanTag, cleanValue, priority, expiresAt, 2)),
                        CallbackAdapter(StateMapper(23), 22),
                        1
                    )
                }
                // Single.subscribeBy takes onError first, so variant 0 handles failures and
                // variant 1 handles successes.
                write.subscribeOn(Schedulers.io()).subscribeBy(
                    PersistIdentityHandler(this, cleanTag, cleanValue, priority, expiresAt, 0),
                    PersistIdentityHandler(this, cleanTag, cleanValue, priority, expiresAt, 1)
                )
            }
        }
    }
}
