/*
 * Turns lifecycle callbacks into FenvoVioTask runs on the current module set's executor, each with
 * a mode number: onStart passes 0, onResume 2, and onStop and session events 1; attach and bind do
 * nothing.
 */
package app.lifecycle2

import android.content.Context
import app.lifecycle.LifecycleCallbacks
import app.modules.AppModules
import core.events.CoreEvent
import core.events.SessionEvent
import java.util.concurrent.Executor
import fenvovio.FenvoVioTask

internal class LifecycleEventListener : LifecycleCallbacks {
    override fun onAttach(context: Context) = Unit

    override fun onBind(context: Context) = Unit

    /**
     * Events other than SessionEvent are ignored, and a session event submits the same mode as
     * onStop.
     */
    override fun onEvent(event: CoreEvent) {
        if (event is SessionEvent) {
            AppModules.current().let { (it.executor as Executor).execute(FenvoVioTask(it, 1)) }
        }
    }

    override fun onStart() {
        AppModules.current().let { (it.executor as Executor).execute(FenvoVioTask(it, 0)) }
    }

    override fun onResume() {
        AppModules.current().let { (it.executor as Executor).execute(FenvoVioTask(it, 2)) }
    }

    override fun onStop() {
        AppModules.current().let { (it.executor as Executor).execute(FenvoVioTask(it, 1)) }
    }
}
