/*
 * Each invocation builds a new StepsExecutor over the background executor named steps-executor.
 */
package app.di3

import app.core5.StepsExecutor
import app.executors.BackgroundExecutor

object StepsExecutorFactory : () -> StepsExecutor {

    override fun invoke(): StepsExecutor {
        return StepsExecutor(
            BackgroundExecutor.getNamedExecutor("steps-executor")
        )
    }
}
