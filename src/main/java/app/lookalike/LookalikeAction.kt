/*
 * LookalikeAction is a function object whose kind picks one of four jobs for LookalikeRepository.
 * Kind 0 turns lookalike data into a stream that re-runs work on session id changes. Kind 1 stores
 * the data in the repository's cache. Kind 2 pushes the data into the repository's subject. Any
 * other kind wraps a LookalikeCallable of kind 0.
 */
package app.lookalike

import app.callbacks2.DispatchingHandler
import app.explore.navigation.LambdaDispatcher
import com.welredor.android.engine.model.LookalikeData

class LookalikeAction(private val owner: LookalikeRepository, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                // The unchecked cast throws ClassCastException if the input is not LookalikeData,
                // and the same holds in kinds 1 and 2.
                val data = it as LookalikeData
                val repository = owner
                // Only the shared empty instance re-emits on the first session id
                val skip = if (data === LookalikeRepository.emptyData) 0L else 1L
                // switchMapSingle drops the pending inner single whenever a newer session id
                // arrives, so only the latest session's result is emitted.
                val switchMap = repository.sessionIdProvider.sessionIdObservable.skip(skip).switchMapSingle(
                    DispatchingHandler(LambdaDispatcher(17, repository, data), 7))
                // startWith emits the incoming data before anything driven by session ids, so
                // subscribers get a value at once.
                return switchMap.startWith(data)
            }
            1 -> {
                val data = it as LookalikeData
                owner.repository.store(data)
                return Unit
            }
            2 -> {
                val data = it as LookalikeData
                owner.subject.onNext(data)
                return Unit
            }
            else -> {
                val callable = LookalikeCallable(owner, 0)
                return io.reactivex.internal.operators.single.c_2(callable, 1)
            }
        }
    }
}
