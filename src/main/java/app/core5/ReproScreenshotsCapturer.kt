/*
 * Gates repro screenshot capture behind the feature flag it inherits from BaseFeatureGate. While
 * the feature is disabled, each request fails with an error. Otherwise the request goes to the
 * capturer that the supplied factory returns. Jobs run on the injected executor under one named
 * queue, and a change to disabled removes the saved screenshot directory.
 */
package app.core5

import app.diagnostics5.TaskDispatcher
import app.executors.TaskExecutor
import app.jobs.ContentFeedState
import app.tasks2.ObserveContentUserDataCollectionUseCase
import screenshot.ScreenshotListener
import screenshot.ValueListener

/**
 * Gated wrapper for on-repro screenshot capturing. Skips capturing when the feature is
 * disabled for all report types, otherwise delegates to the original capture implementation.
 */
internal class ReproScreenshotsCapturer(
    private val originalCaptor: () -> ValueListener,
    private val savingDirectory: AuthDebugIapsScreenKt,
    private val executor: TaskExecutor,
) : BaseFeatureGate(),
    ValueListener {

    override fun onValue(request: ObserveContentUserDataCollectionUseCase) {
        // When the feature is disabled, the capturer is never reached. The request's listener gets
        // the error instead, and it must be a ScreenshotListener or the cast throws.
        if (!isFeatureEnabled()) {
            (request.listener as ScreenshotListener).onError(
                AppRuntimeException("Repro screenshots capturing is disabled for all report types or feature not available"),
            )
            return
        }
        // The factory is called on every request, so the capturer is looked up at call time rather
        // than held in a field.
        originalCaptor().onValue(request)
    }

    override fun getParentSelector(): (Toggleable) -> Any? = REPRO_SCREENSHOTS_SELECTOR

    override fun executeAsync(job: () -> Unit) {
        val wrappedRunnable = TaskDispatcher(job, 8)
        executor.execute(
            "repro-screenshots-exec",
            wrappedRunnable,
        )
    }

    override fun executeSync(job: ContentFeedState): Any? {
        val wrappedCallable = AppComponent(job, 0)
        // Blocks the calling thread until the job finishes on the executor, then returns its
        // result.
        return executor.submit(
            wrappedCallable,
            "repro-screenshots-exec",
        ).get()
    }

    // Deletes the saved screenshots directory once the feature is no longer enabled.
    override fun onFeatureStateChanged() {
        if (!isFeatureEnabled()) {
            // Any failure while deleting is swallowed. A null or missing directory leaves nothing
            // to delete.
            runCatching {
                savingDirectory.getDirectory()?.takeIf { it.exists() }?.let { dir ->
                    dir.deleteRecursively()
                }
            }
        }
    }
}
