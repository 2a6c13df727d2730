/*
 * Gates screenshot capture requests on isRensaFenEnabled. When the feature is off, each request
 * fails through its error listener; otherwise it goes to the handler that originalCaptor returns.
 * Jobs passed to enqueue and submitAndGet share one executor key. refreshState deletes the saving
 * directory while the feature is off.
 */
package repro

import app.airship2.StringMatcher
import app.dispatch5.ResultHandler
import app.dispatch5.ScreenshotListener
import app.executor2.KeyedExecutor
import java.util.concurrent.Callable

internal class ReproScreenshotCaptor(
    private val originalCaptor: () -> Any?,
    private val savingDirectory: CarouselCollectionItems,
    private val executor: KeyedExecutor,
) : AppComponent(),
    ResultHandler {
    override fun onResult(request: StringMatcher) {
        if (!isRensaFenEnabled()) {
            (request.error as ScreenshotListener).onError(PaywallDebugViewModel("Repro screenshots capturing is disabled for all report types or feature not available"))
            return
        }

        (originalCaptor() as ResultHandler).onResult(request)
    }

    override fun getParentProvider() = CaptorProviderLookup

    override fun enqueue(job: () -> Unit) {
        executor.executeKeyed(KEY) { job() }
    }

    override fun submitAndGet(job: AggregateMetrics): Any? {
        // get blocks the caller until the keyed job completes.
        return executor.submitKeyed(
            Callable { job.invoke() },
            KEY,
        ).get()
    }

    override fun refreshState() {
        if (isRensaFenEnabled()) return
        runCatching {
            // A null or missing directory returns from refreshState, and runCatching swallows any
            // deletion error.
            val dir = savingDirectory.directory()?.takeIf { it.exists() } ?: return
            dir.deleteRecursively()
        }
    }

    companion object {
        private const val KEY = "repro-screenshots-exec"
    }
}
