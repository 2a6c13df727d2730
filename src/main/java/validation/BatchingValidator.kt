/*
 * Decides whether dispatches should wait in storage until a full batch exists, reading batching
 * settings that each settings change replaces. Resumes and stops adjust an activity counter. When
 * that counter reaches zero outside a configuration change, the validator posts its own class to
 * the event router so queued dispatches get re-checked. It never blocks a single dispatch.
 */
package validation

import android.app.Activity
import app.batching.BatchingConfig
import app.batching.LibrarySettings
import app.dispatch.Dispatch
import app.events.ActivityCallbacks
import app.events9.EventDispatcher
import app.events.SettingsListener
import app.storage.DispatchStorage

internal class BatchingValidator(
    private val dispatchStorage: DispatchStorage,
    librarySettings: LibrarySettings,
    private val eventRouter: EventDispatcher
) : DispatchValidator,
    SettingsListener,
    ActivityCallbacks {
    override fun onSettingsChanged(settings: LibrarySettings) {
        cachedSettings = settings.batching
    }

    override fun shouldQueue(): Boolean {
        val count = dispatchStorage.count()
        return with(cachedSettings) {
            // Counts the incoming dispatch with those stored. For example, with batchSize 10, 8
            // stored gives 9 < 10 and queues, while 9 stored gives 10 and releases. A maxQueueSize
            // of 0 never queues.
            maxQueueSize != 0 && count + 1 < batchSize
        }
    }

    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityResumed(activity: Activity?) {
        activityCount++
    }

    override fun onActivityStopped(activity: Activity?, isChangingConfig: Boolean) {
        activityCount--
        // last visible activity gone for good: let the queued dispatches be re-checked
        if (activityCount == 0 && !isChangingConfig) {
            eventRouter.postType(BatchingValidator::class.java)
        }
    }

    private var cachedSettings: BatchingConfig = librarySettings.batching

    private var enabled = true
    private var activityCount = 0

    override val name = "BatchingValidator"

    override fun shouldBlock(dispatch: Dispatch): Boolean = false

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean = enabled
}
