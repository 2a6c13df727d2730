/*
 * Holds configuration, sanitizer chain and dispatchers for interception work. Queues each request
 * as a ProcessTask on its executor.
 */
package app.concurrent

import app.executor2.KeyedExecutorView
import app.network4.ClientConfig
import app.network.sanitize.ProcessorChain
import app.network7.RequestBuilder
import app.tasks2.ProcessTask
import app.util11.SynchronizedSetHolder

/**
 * Runs network interception work on its executor.
 */
class NetworkExecutor(
    val configurationProvider: ClientConfig,
    val sanitizer: ProcessorChain,
    val dispatcher: SynchronizedSetHolder,
    val executor: KeyedExecutorView
) {

    fun process(reference: Any, builder: RequestBuilder) {

        // Passing this lets the task reach the sanitizer, dispatcher and configuration; process
        // itself only builds and submits the task.
        val phase = ProcessTask(
            navigationService = this,
            session = builder,
            requestObject = reference
        )
        executor.execute(phase)
    }
}
