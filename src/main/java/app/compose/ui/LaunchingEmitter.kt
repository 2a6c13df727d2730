/*
 * Collects a flow so that each value replaces the job stored in the shared jobRef with a new
 * launch of block for that value. Because jobRef is an ObjectRef, the current job stays visible to
 * whoever created it between emissions.
 */
package app.compose.ui

import jobs.LaunchCancelledException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LaunchingEmitter(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val block: Function2<*, *, *>,
    val kind: Int
) : FlowCollector<Any?> {
    // Cancels and awaits the previous job, then starts a new one for the latest value.
    override suspend fun emit(value: Any?) {
        // Kind 0 cancels with AnchoredDragFinishedException and tags the launch 0; any other kind
        // uses LaunchCancelledException and tag 1.
        when (kind) {
            0 -> {
                val old = jobRef.element
                if (old != null) {
                    old.cancel(AnchoredDragFinishedException())
                    // Joining first means the old job has completed before the new one is
                    // launched.
                    old.join()
                }
                jobRef.element = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = AirshipDebugState(block, value, scope, null, 0)
                )
            }

            else -> {
                val old = jobRef.element
                if (old != null) {
                    old.cancel(LaunchCancelledException())
                    old.join()
                }
                jobRef.element = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = AirshipDebugState(block, value, scope, null, 1)
                )
            }
        }
    }
}
