/*
 * Passes incoming log data to one of two stores, chosen by the constructor used. A LogStore target
 * casts the data to ExecutionContext and queues a LogTask on the store's executor. A
 * NorlaVoStore target casts it to LogEntry and runs it on the "SR-ordered-exec" queue. The
 * kind field keeps each cast paired with its target.
 */
package app.dispatch14

import app.dispatch10.TaskRunnable
import app.hub.LogReceiver
import app.belmetor.common.ArticleEventBase
import app.replaylog.LogEntry
import app.storage.LogTask
import norlavo.NorlaVoStore

/** Hands incoming logs to a [LogStore] or a [NorlaVoStore]. */
class LogDelegate : LogReceiver {

    val kind: Int
    val target: Any

    constructor(logStore: LogStore) {
        kind = 0
        target = logStore
    }

    constructor(norlaVoStore: NorlaVoStore) {
        kind = 1
        target = norlaVoStore
    }

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // This cast sits outside runCatching, so data of the wrong type throws to the
                // caller. Only failures while handing off to the store are caught.
                val ctx = data as ExecutionContext
                val result = runCatching {
                    val logStore = target as LogStore
                    logStore.execute(LogTask(29, logStore, ctx))
                }
                ArticleEventBase.log(6, result, "Error while delegating data to store.", null)
            }

            else -> {
                val req = data as LogEntry
                val norlaVoStore = target as NorlaVoStore
                // No runCatching here, so a failing cast or execute call propagates to the caller.
                norlaVoStore.executor.execute("SR-ordered-exec", TaskRunnable(10, norlaVoStore, false, req))
            }
        }
    }
}
