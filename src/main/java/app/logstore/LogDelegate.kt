/*
 * Receives callback values and forwards each to one of two store types, chosen by the constructor
 * used. A LogStore target gets the record queued on its keyed executor, with failures passed to
 * EventSender. A NorlaVoLogStore target gets the entry enqueued on its ordered executor queue.
 */
package app.logstore

import app.deeplink2.DispatchLambda
import app.events2.ValueCallback2
import app.airship2.TaskRunnable2
import app.replaylog.LogEntry
import norlavo.NorlaVoLogStore
import app.results.EventSender

class LogDelegate : ValueCallback2 {
    // 0 forwards to a LogStore, 1 to a NorlaVoLogStore
    val kind: Int
    val target: Any

    constructor(logStore: LogStore) {
        this.kind = 0
        this.target = logStore
    }

    constructor(store: NorlaVoLogStore) {
        this.kind = 1
        this.target = store
    }

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // These casts throw if the value's type does not match the target picked at
                // construction.
                val log = data as LogRecord
                val logStore = target as LogStore
                EventSender.logFailure(6, runCatching {
                    logStore.execute(DispatchLambda(22, logStore, log))
                }, "Error while delegating data to store.", null)
            }
            else -> {
                val log = data as LogEntry
                val store = target as NorlaVoLogStore
                store.executor.enqueue("SR-ordered-exec", TaskRunnable2(3, store, false, log))
            }
        }
    }
}
