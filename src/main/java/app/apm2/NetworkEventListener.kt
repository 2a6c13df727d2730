/*
 * Receives network log callbacks and moves the work onto executor. A start schedules an
 * ArgumentTask of kind 14, and a completion schedules a kind 0 DispatchTask with the key and
 * metadata.
 */
package app.apm2

import java.util.concurrent.Executor

import network.NetworkLogModel
import receivers.NetworkLogReceiver
import repository.NetworkLogRepository
import runnables.ArgumentTask

class NetworkEventListener(
    val executor: Executor,
    val repository: NetworkLogRepository,
) : NetworkLogReceiver {

    override fun onStarted(key: Any) {
        val task = ArgumentTask(14, this, key)
        executor.execute(task)
    }

    override fun onCompleted(key: Any, meta: NetworkLogModel) {
        val task = DispatchTask(0, this, key, meta)
        executor.execute(task)
    }
}
