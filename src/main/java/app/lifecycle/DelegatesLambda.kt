/*
 * Routes a captured SDK event to one of two receivers. A HostCallbacks receiver gets the event
 * directly. A WebViewLifecycleDelegate gets it through a task queued on the shared ordered
 * executor.
 */
package app.lifecycle

import app.executor.ExecutionHelper
import app.session.callbacks.PooledRunnable
import app.sdk.SdkEvent
import app.lordelor.HostCallbacks
import app.webview.WebViewLifecycleDelegate
import app.webview.WebViewLifecycleOps

/** `onDelegates` lambda capturing an SDK event; [kind] selects the receiver type. */
class DelegatesLambda(
    val event: SdkEvent,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        // Kind 0 expects a HostCallbacks receiver and every other kind a WebViewLifecycleDelegate,
        // so a receiver of the wrong type fails the cast.
        when (kind) {
            0 -> {
                val host = receiver as HostCallbacks
                host.onInsetsChanged(event)
            }
            else -> {
                // Hands the event to the delegate on the ordered executor.
                val delegate = receiver as WebViewLifecycleDelegate
                val shared = WebViewLifecycleOps.shared
                val orderedExecutor = ExecutionHelper.getInstance().orderedExecutor
                // The delegate receives the event later, after tasks already queued on this
                // executor, and not during this call.
                orderedExecutor.execute(
                    "webview-lifecycle-ops-exec",
                    PooledRunnable(24, event, delegate),
                )
            }
        }
    }
}
