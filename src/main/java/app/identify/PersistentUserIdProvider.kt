/*
 * Supplies the user id and a stream of its changes. It reuses UserIdProviderImpl's subject and
 * field, so both objects see the same state. At construction it loads the stored id. If none is
 * stored, it generates a new id and persists it, so an id is always set once construction
 * finishes.
 */
package app.identify

import app.conversions.toAliasIdentity
import app.logging.debug
import app.logtext.LogMessage
import app.maybe.EmptyIdentity
import app.maybe.LookupHit
import app.welredor.data.LookalikeRepository
import app.userlog.UserIdMessage
import io.reactivex.Observable
import welredor.log.Logger2

class PersistentUserIdProvider(
    val userIdProviderImpl: UserIdProviderImpl,
    val repository: LookalikeRepository,
    val logger: Logger2,
    val userIdGeneratorFunc: () -> String
) : AggregateMetrics {

    /**
     * Holds the same subject object as userIdProviderImpl. This property must be declared before
     * init, because init emits into it.
     */
    val userIdSubject: io.reactivex.subjects.b_2<String> = userIdProviderImpl.userIdSubject

    init {
        when (val storedUserId = repository.get().toAliasIdentity()) {
            is EmptyIdentity -> {
                logger.debug(LogMessage(6))
                logger.debug(LogMessage(7))
                storeUserId(userIdGeneratorFunc())
            }
            is LookupHit -> {
                val userId = storedUserId.value
                userIdProviderImpl.userId = userId
                userIdSubject.onNext(userId)
            }
        }
    }

    /**
     * distinctUntilChanged drops consecutive repeats of the same id.
     */
    override fun userIdObservable(): Observable<String> = userIdSubject.distinctUntilChanged()

    override fun userId(): String = userIdProviderImpl.userId

    /**
     * The order is persist, then set the field, then emit. Subscribers that react by calling
     * userId() therefore see the new value.
     */
    fun storeUserId(id: String) {
        logger.debug(UserIdMessage(id, 7))
        repository.store(id)
        userIdProviderImpl.userId = id
        userIdSubject.onNext(id)
    }
}
