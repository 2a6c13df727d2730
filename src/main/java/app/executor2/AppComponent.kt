package app.executor2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The executors the SDK-side code runs its work on: a background pool ([execute], [submit]), the
 * main thread ([runOnMainThread], [post], [postDelayed]), an ordered executor that runs the tasks of
 * one key one after another ([postToExecutor]), a scheduled executor, an I/O pool, and one
 * single-thread executor a name ([getSingleThreadExecutor]). Everything is made on first use.
 */
object AppComponent {

    /** Threads of the background pool: one a core, at least two. */
    @JvmField
    val poolSize: Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val namedExecutors = ConcurrentHashMap<String, ExecutorService>()

    /** The background pool. */
    @JvmStatic
    val executor: ExecutorService by lazy {
        ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), namedFactory("core-pool"))
    }

    /** Runs the tasks given under one key in the order given, the keys side by side. */
    val orderedExecutor: KeyedExecutor by lazy {
        KeyedExecutor(
            ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), namedFactory("ordered-pool"))
        )
    }

    val scheduledExecutor: ScheduledThreadPoolExecutor by lazy {
        ScheduledThreadPoolExecutor(1, namedFactory("scheduled"))
    }

    val ioExecutor: ExecutorService by lazy { Executors.newCachedThreadPool(namedFactory("io")) }

    @JvmStatic
    fun getInstance(): AppComponent = this

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    @JvmStatic
    fun <T> submit(callable: Callable<T>): Future<T> = executor.submit(callable)

    /** Runs [runnable] at once on the main thread when called there, else posts it to it. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    /** Posts [runnable] to the main thread, to run after what is already queued there. */
    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /** Runs [block] on the ordered executor after the earlier tasks given under [key]. */
    @JvmStatic
    fun postToExecutor(key: String, block: () -> Unit) {
        orderedExecutor.enqueue(key, Runnable { block() })
    }

    /** The single-thread executor named [name], made on first use and shared after that. */
    @JvmStatic
    fun getSingleThreadExecutor(name: String): ExecutorService =
        namedExecutors.getOrPut(name) { Executors.newSingleThreadExecutor(namedFactory(name)) }

    /** The session work's executor: one thread, so that session updates keep their order. */
    @JvmStatic
    fun getSessionExecutor(): Executor = getSingleThreadExecutor("session-executor")

    private fun namedFactory(name: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { runnable ->
            Thread(runnable, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
        }
    }
}
