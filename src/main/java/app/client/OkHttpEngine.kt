/*
 * Base engine whose coroutine context is built lazily and whose close takes effect at most once.
 * An atomic field updater flips the volatile closed flag from 0 to 1. Only the call that wins that
 * flip completes the context's job, and only when that job is completable.
 */
package app.client

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import app.jobs.CompletableJobElement
import app.jobs.JobElement
import app.result.LazyFactory

abstract class OkHttpEngine : ClientEngine {

    @Volatile
    private var closed = 0

    override fun getSupportedCapabilities(): Set<Capability<*>> = emptySet()

    /**
     * Both lazies use the same initializer type on this engine; the integer argument tells them
     * apart.
     */
    val dispatcherLazy = LazyFactory.create(EngineContextInitializer(this, 0))
    val coroutineContextLazy = LazyFactory.create(EngineContextInitializer(this, 1))

    override val coroutineContext: CoroutineContext
        get() = coroutineContextLazy.value as CoroutineContext

    override fun close() {
        // Later or concurrent calls fail the compare-and-set and do nothing, so the job is
        // completed once at most.
        if (closedUpdater.compareAndSet(this, 0, 1)) (coroutineContext[JobElement.Key] as? CompletableJobElement)?.complete()
    }

    companion object {
        // Lives in the engine class so the updater may reach the private "closed" field
        @JvmField
        val closedUpdater: AtomicIntegerFieldUpdater<OkHttpEngine> =
            AtomicIntegerFieldUpdater.newUpdater(OkHttpEngine::class.java, "closed")
    }
}
