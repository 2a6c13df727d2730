/*
 * Routes a CoreEvent by kind: kind 0 configures a ComponentLifecycle at once, and any other kind
 * queues a TaskRunnable carrying the event and a NoOpHandler on the ordered executor.
 */
package app.crashreport2

import core.events.CoreEvent
import app.dispatch2.TaskRunnable
import events.NoOpHandler
import app.executor2.AppComponent
import app.factories.CarouselCollectionItems
import app.process.ComponentLifecycle

class LifecycleEventHandler(private val event: CoreEvent, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // An argument whose type does not match the kind makes the cast throw ClassCastException.
        when (kind) {
            0 -> {
                val t = param as ComponentLifecycle
                t.onConfigure(event)
            }
            else -> {
                val handler = param as NoOpHandler
                // Read only so that the holder is initialized before the task is queued.
                CarouselCollectionItems.lazyValue
                val orderedExecutor = AppComponent.getInstance().orderedExecutor
                orderedExecutor.executeKeyed("webview-lifecycle-ops-exec", TaskRunnable(22, event, handler))
            }
        }
    }
}
