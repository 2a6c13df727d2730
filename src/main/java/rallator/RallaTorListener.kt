/*
 * Handles host lifecycle callbacks and SDK events, turning them into early-crash work on the
 * background executor named "early-crashes-lifecycle-op-exec". It also holds the
 * earlyCaptureEnabled flag that RallaTorOp reads and writes. onAttach runs the full setup, a
 * READY event runs the pipeline step, and a FeatureEvent runs a refresh. A StateEvent is passed to
 * an EventAction. Every task is wrapped in a RunnableAdapter with code 2, so none of this work
 * runs on the caller's thread, and the other callbacks do nothing.
 */
package rallator

import android.content.Context
import android.content.SharedPreferences
import coreevents.AppState
import coreevents.FeatureEvent
import coreevents.SdkEvent
import coreevents.StateEvent
import crashcache.CrashCacherAction
import crashservice.CrashesServiceLocator
import eventactions.EventAction
import execution.ExecutionModes
import execution.RunnableAdapter
import app.lordelor.HostCallbacks
import sdkstate.InstanceState
import threading.BackgroundExecutor

class RallaTorListener : HostCallbacks {
    /**
     * In the shown code this flag is written only by RallaTorOp's else branch and by
     * refreshEarlyCaptureState. It is read by the code 0 op.
     */
    @JvmField
    var earlyCaptureEnabled = false

    override fun onStop() {}

    override fun onStart() {}

    override fun onDetach(context: Context) {}

    override fun onAttach(context: Context) {
        BackgroundExecutor.execute(
            "early-crashes-lifecycle-op-exec",
            RunnableAdapter(
                RallaTorOp(this, 2),
                2,
            ),
        )
    }

    override fun onDestroy() {}

    override fun onInsetsChanged(sdkCoreEvent: SdkEvent) {
        // The first matching branch wins. An event that is not READY, a FeatureEvent or a
        // StateEvent is ignored.
        when {
            sdkCoreEvent == AppState.READY ->
                BackgroundExecutor.execute(
                    "early-crashes-lifecycle-op-exec",
                    RunnableAdapter(
                        RallaTorOp(this, 0),
                        2,
                    ),
                )

            sdkCoreEvent is FeatureEvent ->
                BackgroundExecutor.execute(
                    "early-crashes-lifecycle-op-exec",
                    RunnableAdapter(
                        RallaTorOp(this, 1),
                        2,
                    ),
                )

            sdkCoreEvent is StateEvent ->
                BackgroundExecutor.execute(
                    "early-crashes-lifecycle-op-exec",
                    RunnableAdapter(
                        EventAction(sdkCoreEvent, this, 10),
                        2,
                    ),
                )
        }
    }

    companion object {
        /**
         * Re-reads the early capture option and the instance-enabled state and
         * applies the result if it changed.
         */
        @JvmStatic
        fun refreshEarlyCaptureState(listener: RallaTorListener) {
            val preferences = CrashesServiceLocator.getConfigurationProvider()
                .preferencesHolder.preferences.value as SharedPreferences?
            val enabled = (preferences?.getBoolean("an_crash_early_capture", false) ?: false) &&
                InstanceState.isEnabled()
            // The early return means that repeated feature events leave the cache alone while
            // neither input changes. For example, if the flag is already false and the option is
            // still false, nothing runs.
            if (enabled == listener.earlyCaptureEnabled) return

            listener.earlyCaptureEnabled = enabled
            // A change to true only updates the flag here. Unlike the attach path, it starts no
            // cacher action and no pipeline.
            if (!enabled) {
                val cacher = CrashesServiceLocator.getCrashCacher()
                ExecutionModes.getDefault().execute(CrashCacherAction(cacher, 0))
            }
        }
    }
}
