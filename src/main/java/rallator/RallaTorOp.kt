/*
 * Runs one of three early-crash steps chosen by opCode, as a zero-argument function that
 * RallaTorListener submits to a background executor. Code 0 builds a PipelineBuilder from the
 * crash cacher, crash reporter and the "CRASH" executor, then submits it to that same executor,
 * but only while the listener's flag is set. Code 1 hands off to
 * RallaTorListener.refreshEarlyCaptureState. Any other code recomputes the flag from the stored
 * option and InstanceState, writes it to the listener, and then either runs a cacher action and
 * submits the pipeline, or runs a different cacher action. The listener's earlyCaptureEnabled
 * field is the only state these branches share.
 */
package rallator

import android.content.SharedPreferences
import attachments.AttachmentExtractorFactory
import builders.PipelineBuilder
import crashcache.CrashCacherAction
import crashservice.CrashesServiceLocator
import execution.ExecutionModes
import app.factories.ConfigHolder
import app.crash.CrashMetaDataReporter
import runnables.TaskRunnable
import sdkstate.InstanceState
import threading.BackgroundExecutor
import java.util.concurrent.ExecutorService

class RallaTorOp(
    private val listener: RallaTorListener,
    private val opCode: Int,
) : Function0<Unit> {
    override fun invoke() {
        // The listener passes 2 from onAttach, 0 on AppState.READY and 1 on a FeatureEvent, so 2
        // is the code that reaches the else branch.
        when (opCode) {
            // This reads the flag that the else branch or refreshEarlyCaptureState wrote. If
            // neither has set it to true, a READY event does nothing.
            0 -> if (listener.earlyCaptureEnabled) {
                val cacher = CrashesServiceLocator.getCrashCacher()
                val reporter = CrashesServiceLocator.getCrashReporter()
                // The executor lookup runs while holding the BackgroundExecutor class monitor, so
                // it is serialized with any other code that locks the same object.
                val executorService: ExecutorService = synchronized(BackgroundExecutor::class.java) {
                    BackgroundExecutor.getNetworkingSingleThreadExecutor("CRASH", false)
                }
                val replayer = PipelineBuilder(
                    cacher,
                    reporter,
                    executorService,
                    AttachmentExtractorFactory(18),
                    ConfigHolder.crashMetaDataReporter.value as CrashMetaDataReporter,
                )
                // The pipeline is given the executor at construction and is then run on that same
                // executor, wrapped in a TaskRunnable with code 6.
                executorService.execute(TaskRunnable(replayer, 6))
            }

            1 -> RallaTorListener.refreshEarlyCaptureState(listener)

            else -> {
                // A null preferences value counts as false. So does a missing key. For example, if
                // the option is true but InstanceState.isEnabled() returns false, enabled is
                // false.
                val preferences = CrashesServiceLocator.getConfigurationProvider()
                    .preferencesHolder.preferences.value as SharedPreferences?
                val enabled = (preferences?.getBoolean("an_crash_early_capture", false) ?: false) &&
                    InstanceState.isEnabled()
                // The flag is stored before either branch runs, so a later code 0 op sees the new
                // value even if the work below throws.
                listener.earlyCaptureEnabled = enabled
                if (enabled) {
                    val cacher = CrashesServiceLocator.getCrashCacher()
                    CrashesServiceLocator.getConfigurationProvider()
                    // The cacher action with code 3 is handed to the default execution mode before
                    // the pipeline is submitted.
                    ExecutionModes.getDefault().execute(CrashCacherAction(cacher, 3))
                    val replayCacher = CrashesServiceLocator.getCrashCacher()
                    val reporter = CrashesServiceLocator.getCrashReporter()
                    val executorService: ExecutorService = synchronized(BackgroundExecutor::class.java) {
                        BackgroundExecutor.getNetworkingSingleThreadExecutor("CRASH", false)
                    }
                    val replayer = PipelineBuilder(
                        replayCacher,
                        reporter,
                        executorService,
                        AttachmentExtractorFactory(18),
                        ConfigHolder.crashMetaDataReporter.value as CrashMetaDataReporter,
                    )
                    executorService.execute(TaskRunnable(replayer, 6))
                } else {
                    // This is the same cacher action with code 0 that refreshEarlyCaptureState
                    // runs when capture turns off.
                    val cacher = CrashesServiceLocator.getCrashCacher()
                    ExecutionModes.getDefault().execute(CrashCacherAction(cacher, 0))
                }
            }
        }
    }
}
