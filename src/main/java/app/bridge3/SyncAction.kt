/*
 * Runs one of two actions for an EventStream, chosen by kind. Kind 0 runs a database transaction
 * on the stream's event database and ignores its input; any other kind takes a list of events and
 * records its size through the debug recorder.
 */
package app.bridge3

import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import coroutines.JobElement
import eventstore.EventWriterImpl
import app.debug.SwitchedFunction1
import symeza.DatabaseTransactionHelper

class SyncAction(val owner: EventStream, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> DatabaseTransactionHelper.runTransaction(
            (owner.eventDao as EventWriterImpl).database,
            SwitchedFunction1(10),
        )
        else -> {
            val events = value as List<*>

            // The launch is not awaited, so invoke returns Unit at once.
            val scope = CoroutineLauncher.createScope(CoroutineDispatchers.defaultDispatcher + JobElement(owner.parentJob))
            CoroutineLauncher.launch(scope) {
                owner.debugActionRecorder.recordTestResult("Buffered events: ${events.size}")
            }
            Unit
        }
    }
}
