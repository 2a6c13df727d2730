package app.event3

import app.executor2.AppComponent
import app.executor2.KeyedExecutorView

/** Creates the Compose event dispatcher on the shared ordered executor. */
internal class EventDispatcherFactory : () -> Any {

    override fun invoke(): Any {
        // Each call wraps the executor from AppComponent, so every dispatcher made here shares it.
        val executor = AppComponent.getInstance().orderedExecutor
        return KeyedExecutorView("ComposeEventDispatcher", executor, 1)
    }

    companion object {
        val instance = EventDispatcherFactory()
    }
}
