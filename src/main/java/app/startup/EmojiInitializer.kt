/*
 * Keeps a context chosen by kind and, when initialize is called, hands the data source to an
 * ExecutorTask. That task runs on a one-thread background pool, so the work never runs on the
 * calling thread. Kind 1 also hands this instance to PrivacyLambda(this, 17).
 */
package app.startup

import android.content.Context
import app.dispatch9.PrivacyLambda
import app.wiring.ExecutorTask
import app.domain.GlanceUtilsKt
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class EmojiInitializer(context: Context, kind: Int) : BannerAdComponents {

    val context: Context

    init {
        // Kind 1 keeps the given context and registers a deferred initialiser;
        // any other kind keeps the application context.
        when (kind) {
            1 -> {
                this.context = context
                bf1.n_2.b(PrivacyLambda(this, 17))
            }

            else -> this.context = context.applicationContext
        }
    }

    override fun initialize(appMonetisationDataSource: GlanceUtilsKt) {
        // Threads for the pool come from ExecutionContext, given the EmojiCompatInitializer label.
        val threadFactory = ExecutionContext("EmojiCompatInitializer", 0)
        // With zero core threads and a maximum of one, tasks run one at a time. The unbounded
        // deque queues the rest, and the idle worker ends after 15 seconds.
        val threadPool =
            ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        threadPool.allowCoreThreadTimeOut(true)
        // The task is also given the pool itself, so it can reach the executor that runs it.
        threadPool.execute(ExecutorTask(20,this,appMonetisationDataSource, threadPool))
    }
}
