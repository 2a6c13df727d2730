/*
 * Builds component factories that each resolve an Executor registered under a qualifier annotation
 * and wrap it as a coroutine dispatcher, so coroutines dispatched there run on that executor.
 */
package app.util7

import components.ComponentFactory
import components.Dependency
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.BackgroundExecutor
import qualifiers.BlockingExecutor
import qualifiers.LightweightExecutor
import qualifiers.UiExecutor

/**
 * A module to provide the [ComponentFactory] for all the executors.
 */
object ExecutorComponents {

    /**
     * The Dependency key pairs the qualifier class with Executor, and the value is looked up from
     * the factory's argument when the factory runs.
     */
    val firstExecutor = ComponentFactory {
        val executor: Executor = it[Dependency(UiExecutor::class.java, Executor::class.java)]
        executor.asCoroutineDispatcher()
    }

    val secondExecutor = ComponentFactory {
        val executor: Executor = it[Dependency(BackgroundExecutor::class.java, Executor::class.java)]
        executor.asCoroutineDispatcher()
    }

    val thirdExecutor = ComponentFactory {
        val executor: Executor = it[Dependency(LightweightExecutor::class.java, Executor::class.java)]
        executor.asCoroutineDispatcher()
    }

    val fourthExecutor = ComponentFactory {
        val executor: Executor = it[Dependency(BlockingExecutor::class.java, Executor::class.java)]
        executor.asCoroutineDispatcher()
    }

    /**
     * Uses the same UiExecutor qualifier as firstExecutor, so it resolves the same key.
     */
    val fifthExecutor = ComponentFactory {
        val executor: Executor = it[Dependency(UiExecutor::class.java, Executor::class.java)]
        executor.asCoroutineDispatcher()
    }
}
