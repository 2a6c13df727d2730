/*
 * A single-argument function whose kind picks the step it performs for LookalikeRepositoryImpl.
 * Kind 1 stores a LookalikeData in the repository. Kind 2 pushes it to dataSubject. Kind 0 emits
 * the given data first and then switches to a reload on each session emission. Any other kind
 * discards the error it receives and builds its result from a LookalikeDataCallable of kind 0.
 */
package app.lookalike

import app.dispatch2.DispatchingCallback
import app.video.LambdaDispatch
import com.welredor.android.engine.model.LookalikeData
import io.reactivex.internal.operators.single.c_2
import kotlin.Unit
import kotlin.jvm.functions.Function1

class LookalikeFunction(
    val owner: LookalikeRepositoryImpl,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val data = arg as LookalikeData
                val repo = owner
                // The current session is only skipped when real data was already emitted
                val isEmpty = data === LookalikeRepositoryImpl.EMPTY_DATA
                // The check uses identity (===), so only EMPTY_DATA itself gives skip 0, and the
                // first session emission then triggers a reload. Any other value, even an equal
                // empty one, gives skip 1.
                val skip = if (isEmpty) 0L else 1L
                return repo.sessionIdProvider.sessionSubject
                    .skip(skip)
                    .switchMapSingle(DispatchingCallback(LambdaDispatch(3, repo, data), 15))
                    .startWith(data)
            }
            1 -> {
                val data = arg as LookalikeData
                val repo = owner
                repo.repository.store(data)
                return Unit
            }
            2 -> {
                val data = arg as LookalikeData
                val repo = owner
                repo.dataSubject.onNext(data)
                return Unit
            }
            else -> {
                // The Throwable is only cast, never inspected.
                arg as Throwable
                val repo = owner
                val callable = LookalikeDataCallable(repo, 0)
                return c_2(callable, 1)
            }
        }
    }
}
