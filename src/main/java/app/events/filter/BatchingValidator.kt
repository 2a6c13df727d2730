/*
 * Holds dispatches back until the stored queue plus the incoming dispatch would reach the
 * configured batch size. Thresholds come from settings that each state change replaces. Activity
 * resumes and focus losses keep a running count, and when that count drops to zero the router is
 * asked to revalidate this filter class.
 */
package app.events.filter

import android.app.Activity
import app.analytics4.DispatchRecord
import app.batching.LibrarySettings
import app.listeners2.ActivityLifecycleListener
import app.listeners2.EventRouter
import app.listeners2.StateListener
import storage.DispatchStorage

/**
 * Dispatches must be held long enough to accumulate the minimum batch size.
 */
internal class BatchingValidator(
    private val dispatchStorage: DispatchStorage,
    librarySettings: LibrarySettings,
    private val eventRouter: EventRouter
) : EventFilter, StateListener, ActivityLifecycleListener {

    private var batchingSettings = librarySettings.batchingSettings

    private var activityCount = 0
    private var enabled = true

    override fun accepts(dispatch: DispatchRecord): Boolean = false

    override fun onStateChanged(settings: LibrarySettings) {
        batchingSettings = settings.batchingSettings
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityFocusChanged(activity: Activity?, hasFocus: Boolean) {
        // Focus losses decrement and resumes increment. Reaching 0 while unfocused triggers
        // revalidation.
        if (hasFocus) return
        activityCount--
        if (activityCount == 0) {
            eventRouter.revalidate(BatchingValidator::class.java)
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        activityCount++
    }

    override fun isEnabled(): Boolean {
        val queueSize: Int = dispatchStorage.count()
        // A maxQueueSize of 0 turns holding off. Otherwise, with batchSize 10, a stored count of 8
        // gives 9 < 10 and holds, while a count of 9 gives 10 < 10 and releases.
        return batchingSettings.maxQueueSize != 0 && queueSize + 1 < batchingSettings.batchSize
    }

    override fun getName(): String = "BatchingValidator"

    /**
     * This flag is stored on its own and is separate from isEnabled, which is computed from the
     * queue on each call.
     */
    override fun getEnabled(): Boolean = enabled

    override fun setEnabled(status: Boolean) {
        enabled = status
    }
}
