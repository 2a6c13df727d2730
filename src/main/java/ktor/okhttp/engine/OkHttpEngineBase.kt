/*
 * Gives an HTTP client engine a scope and coroutine context that are built only when first read,
 * and a close that acts at most once because an atomic compare-and-set moves the closed flag from
 * 0 to 1 before any teardown.
 */
package ktor.okhttp.engine

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

internal abstract class OkHttpEngineBase : Engine {

    /**
     * Only closedUpdater writes this field, so it must stay a volatile Int named closed for the
     * reflective updater to find it.
     */
    @Volatile
    private var closed: Int = 0

    @JvmField
    val lazyScope: Lazy<Any?> = lazy(EngineLazyInitializer(this, 0))

    @JvmField
    val lazyCoroutineContext: Lazy<Any?> = lazy(EngineLazyInitializer(this, 1))

    override val coroutineContext: CoroutineContext
        get() = lazyCoroutineContext.value as CoroutineContext

    override val supportedCapabilities: Set<EngineCapability<*>>
        get() = emptySet()

    override fun close() {
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            // Completes the job of this engine's context, if it has one that can be completed
            val wrapperJob = coroutineContext[pi1.g1.a] as? pi1.r_2
            if (wrapperJob != null) {
                (wrapperJob as pi1.j1).f0()
            }
        }
    }

    companion object {
        @JvmField
        val closedUpdater: AtomicIntegerFieldUpdater<OkHttpEngineBase> =
            AtomicIntegerFieldUpdater.newUpdater(OkHttpEngineBase::class.java, "closed")
    }
}
