/*
 * Wraps a CompletableDeferred and forwards every Deferred and Job member to it, so this object
 * waits, completes and cancels exactly as the delegate does. Class delegation supplies most of the
 * interface, and the explicit overrides send the rest straight to the delegate, including internal
 * members such as attachChild and the coroutine-context operations. Completion can only come from
 * whoever holds the CompletableDeferred, since this type offers no complete method.
 */
package app.jobs

import kotlin.coroutines.CoroutineContext
import kotlin.sequences.Sequence
import java.util.concurrent.CancellationException

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class DelegatingJob<T>(private val delegate: CompletableDeferred<T>) : Deferred<T> by delegate {

    /**
     * Reports the standard Job key, so a coroutine context lookup for Job treats this object as
     * the job element.
     */
    override val key: CoroutineContext.Key<*> get() = Job.Key

    override val children: Sequence<Job>
        get() = delegate.children

    override fun getCancellationException(): CancellationException =
        delegate.getCancellationException()

    /**
     * Folds the delegate, not this wrapper, as the single context element, so an element walk sees
     * the wrapped deferred.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, delegate)

    /**
     * Key lookups are also answered by the delegate, so get(Job) returns the wrapped deferred
     * itself.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        delegate.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        delegate.minusKey(key)

    override suspend fun join() = delegate.join()

    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit
    ): DisposableHandle = delegate.invokeOnCompletion(onCancelling, invokeImmediately, handler)

    override fun plus(context: CoroutineContext): CoroutineContext =
        delegate.plus(context)

    override val isActive: Boolean get() = delegate.isActive

    override val isCompleted: Boolean get() = delegate.isCompleted

    override fun getCompleted(): T = delegate.getCompleted()

    override val isCancelled: Boolean get() = delegate.isCancelled

    override fun cancel(cause: CancellationException?) {
        delegate.cancel(cause)
    }

    override fun attachChild(child: ChildJob): ChildHandle =
        delegate.attachChild(child)

    override suspend fun await(): T = delegate.await()

    override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle =
        delegate.invokeOnCompletion(handler)

    override fun start(): Boolean = delegate.start()
}
