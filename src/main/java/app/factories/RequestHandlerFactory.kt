/*
 * Each call builds a new ProcessorHolder around the current networkExecutor value.
 */
package app.factories

import app.webview3.ProcessorHolder

object RequestHandlerFactory : () -> Any {
    override fun invoke() = ProcessorHolder(networkExecutor.value)
}
