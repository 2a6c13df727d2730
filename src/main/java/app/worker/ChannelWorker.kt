/*
 * Feeds each message iterated from a channel to the subclass's handle() from one consumer
 * coroutine launched during construction, so messages are handled one at a time. stopOnce swaps
 * the state field c from false to true, letting only the first caller run onStop and tear down
 * channel and scope.
 */
package app.worker

import app.helpers2.AppUtils
import ki1.b1_2
import ki1.d0_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.EmptyCoroutineContext
import mi1.t

abstract class ChannelWorker {

    @JvmField
    val scope = d0_2.b()

    // A consumer coroutine is launched on the shared scope and passes every queued message to handle()
    @JvmField
    val channel = AppUtils.createChannel(0, 6, null).also { messages ->
        val block: suspend (Any) -> Unit = { message -> handle(message) }
        d0_2.C(b1_2.a, EmptyCoroutineContext, null, {
            for (message in messages) {
                block(message)
            }
        }, 2)
    }

    // Boxed Boolean, looked up by name through STATE_UPDATER
    @Volatile
    @JvmField
    var c: Any = false

    companion object {
        @JvmField
        val sentinel = Any()

        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater
            .newUpdater(ChannelWorker::class.java, Any::class.java, "c")

        @JvmStatic
        fun stopOnce(worker: ChannelWorker) {
            val scope = worker.scope
            val channel = worker.channel
            // Repeats only when the swap fails yet c still reads false; the swap compares
            // references, which holds because Kotlin boxes false as the cached Boolean.FALSE.
            while (true) {
                // finally tears down channel and scope even when onStop throws; the exception then
                // reaches the caller.
                if (STATE_UPDATER.compareAndSet(worker, false, true)) {
                    try {
                        worker.onStop()
                    } finally {
                        channel.r(null)
                        scope.R(Unit)
                    }
                    return
                } else if (STATE_UPDATER.get(worker) != false) {
                    // Already stopped by another caller
                    return
                }
            }
        }
    }

    abstract suspend fun handle(data: Any): Any

    open fun onStop() = Unit

    suspend fun awaitCompletion() {
        try {
            channel.j(sentinel)
            scope.v()
        } catch (ignored: t) {
        }
    }
}
