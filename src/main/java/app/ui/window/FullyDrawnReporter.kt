package app.ui.window

import com.appsflyer.api.a_2
import java.util.concurrent.Executor

/**
 * Counts outstanding reporters. When the last one is removed, the report runnable is posted on
 * executor. This happens at most once, because currentlyScheduled is never reset.
 */
class FullyDrawnReporter(
    public val executor: Executor,
    public val reportFullyDrawn: FullyDrawnReportAction,
) {
    public val lock = Any()

    public var fullyDrawn = false

    public val callbacks = mutableListOf<() -> Unit>()

    // [pendingCount] represents the total number of things that must complete before posting the
    // Runnable
    public var pendingCount = 0

    public var currentlyScheduled: Boolean = false

    public val reportRunnable = a_2(this, 28)

    /**
     * Increments the number of pending reporters, unless reporting is already fully drawn.
     */
    fun reportWhenComplete() {
        synchronized(lock) {
            // Once fully drawn, new reporters are ignored.
            if (fullyDrawn) { return }
            pendingCount++
        }
    }

    /**
     * Decrements number of pending reporters. If count reaches zero, posts the report runnable
     * on [executor] once.
     */
    fun removeReporter() {
        synchronized(lock) {
            if (fullyDrawn) { return }

            // A removal with nothing pending is ignored, so the count never drops below zero.
            if (pendingCount > 0) {
                pendingCount = pendingCount - 1
                // Without this flag, a later add followed by a remove would post the runnable a
                // second time.
                if (pendingCount == 0 && !currentlyScheduled) {
                    currentlyScheduled = true
                    executor.execute(reportRunnable)
                }
            }
        }
    }

    /**
     * Marks reporting as fully drawn, then invokes and clears the pending callbacks.
     */
    public fun markFullyDrawn() {
        // Callbacks run while the lock is held and after fullyDrawn is set, so any add or remove
        // made during them is ignored.
        synchronized(lock) {
            fullyDrawn = true
            for (callback in callbacks) {
                callback.invoke()
            }
            callbacks.clear()
        }
    }
}
