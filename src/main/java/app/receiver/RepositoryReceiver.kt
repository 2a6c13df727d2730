/*
 * Implements a receiver callback that wraps each reference event in a task and hands it to the
 * executor. The callback returns at once instead of doing the work on the caller's thread.
 */
package app.receiver

import app.apm.DispatchTask
import app.common.MixedHelper
import callbacks.ReceiverCallback
import tasks.ReferenceUpdateTask
import timing.NetworkTiming
import java.util.concurrent.Executor

internal class RepositoryReceiver(
    private val executor: Executor,
    val repository: MixedHelper
) : ReceiverCallback {

    // The first task argument selects the action the task runs against this receiver.
    override fun onReferenceUpdated(reference: Any, model: NetworkTiming) {
        executor.execute(ReferenceUpdateTask(2, this, reference, model))
    }

    override fun onReferenceAdded(reference: Any) {
        executor.execute(DispatchTask(14, this, reference))
    }
}
